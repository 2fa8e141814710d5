/*
 * Input to cancel an enrollment, naming the ticket by id together with a reason.
 */
package me.ele.mars.model.request;

public class CancelEnrollParams {
    private int ticketId;
    private String reason;

    /**
     * Leaves reason null, and no setter can fill it later.
     */
    public CancelEnrollParams() {
    }

    public CancelEnrollParams(int ticketId, String reason) {
        this.ticketId = ticketId;
        this.reason = reason;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

}
