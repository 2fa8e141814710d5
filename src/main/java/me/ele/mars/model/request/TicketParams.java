/*
 * Ticket id together with a position; here latitude and longitude are strings, unlike the doubles
 * in LocationParams.
 */
package me.ele.mars.model.request;

public class TicketParams {
    private String ticketId;
    private String latitude;
    private String longitude;

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
