package me.ele.mars.model;

public class MapAppParamsModel {
    private FromEntity from;
    private ToEntity to;

    public FromEntity getFrom() {
        return from;
    }

    public void setFrom(FromEntity from) {
        this.from = from;
    }

    public ToEntity getTo() {
        return to;
    }

    public void setTo(ToEntity to) {
        this.to = to;
    }

    public static class FromEntity {
        private double latitude;
        private double longitude;
        private String title;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ToEntity {
        private double latitude;
        private double longitude;
        private String title;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
