/*
 * Start and end points for a route, each a latitude, longitude and title, read through getters
 * only.
 */
package me.ele.mars.model;

public class MapAppParamsModel {
    private FromEntity from;
    private ToEntity to;

    public FromEntity getFrom() {
        return from;
    }

    public ToEntity getTo() {
        return to;
    }

    public static class FromEntity {
        private double latitude;
        private double longitude;
        private String title;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getTitle() {
            return title;
        }

    }

    /**
     * Has the same fields as FromEntity but is a separate type, so one cannot be passed where the
     * other is expected.
     */
    public static class ToEntity {
        private double latitude;
        private double longitude;
        private String title;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getTitle() {
            return title;
        }

    }
}
