package me.ele.mars.model;

import java.util.List;

public class TicketLocationModel extends BaseModel {
    private TicketLocationData data;

    public TicketLocationData getData() {
        return data;
    }

    public void setData(TicketLocationData data) {
        this.data = data;
    }

    public static class TicketLocationData {
        private List<LocationDto> workLocations;

        public List<LocationDto> getWorkLocations() {
            return workLocations;
        }

        public void setWorkLocations(List<LocationDto> workLocations) {
            this.workLocations = workLocations;
        }
    }

    public static class LocationDto {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
