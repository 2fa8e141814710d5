/*
 * Reply listing a ticket's work locations, each a latitude and longitude pair.
 */
package me.ele.mars.model;

import java.util.List;

public class TicketLocationModel extends BaseModel {
    private TicketLocationData data;

    public TicketLocationData getData() {
        return data;
    }

    public static class TicketLocationData {
        private List<LocationDto> workLocations;

        public List<LocationDto> getWorkLocations() {
            return workLocations;
        }

    }

    public static class LocationDto {
        /**
         * lat and lng are Strings, so a caller needing numbers must parse them, and text that is
         * not a number fails at that point.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

    }
}
