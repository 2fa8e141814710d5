/*
 * Rating of a ticket: the ticket id, a float score, a free-text description and the chosen labels.
 */
package me.ele.mars.model.request;

import java.util.List;
import me.ele.mars.model.ConfigDto;

public class RatingTaskParams {
    private int ticketId;
    private float score;
    private String description;
    private List<ConfigDto> labels;

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list show up in this
     * request.
     */
    public void setLabels(List<ConfigDto> labels) {
        this.labels = labels;
    }
}
