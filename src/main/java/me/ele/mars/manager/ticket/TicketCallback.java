package me.ele.mars.manager.ticket;

import me.ele.mars.model.TicketStatusModel;

/**
 * This interface handle with some callback function like onResult and onError when a network request done.
 */
@SuppressWarnings("unused")
public interface TicketCallback {

    /**
     * Called synchronously before the request is queued, so it always comes first.
     */
    void onStart();

    /**
     * @param ticketStatusModel response data
     * @param action            {@link TicketActions}
     * @param ticketState       {@link TicketState}
     */
    void onResult(TicketStatusModel ticketStatusModel, int action, TicketState ticketState);

    /**
     * Only for network failures; an HTTP error still goes to onResult.
     */
    void onError();
}
