/*
 * Mutable holder for one ticket's task, status, merchant label lists and two indexes.
 * TicketActionHandler reads the task, status, labels and selected index from it. The same instance
 * is passed back unchanged to TicketCallback.onResult.
 */
package me.ele.mars.manager.ticket;

import java.util.List;

import me.ele.mars.model.ConfigDto;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.enums.Status;

/**
 * store parameters which need to be preserved within a ticket scope
 */
@SuppressWarnings("unused")
public class TicketState {

    private PartTimeTask task;
    private Status status;
    /**
     * Handed whole to the comment screen as the single element of its "merchantLabels" list.
     */
    private List<List<ConfigDto>> labels;
    /**
     * Stays -1 until set. TicketActionHandler sends it as the "position" extra to the comment and
     * cancel screens, so an unset index arrives there as -1.
     */
    private int selectedIndex = -1;
    /**
     * Separate from selectedIndex and defaults to 0. TicketActionHandler never reads it.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<List<ConfigDto>> getLabels() {
        return labels;
    }

    public void setLabels(List<List<ConfigDto>> labels) {
        this.labels = labels;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public PartTimeTask getTask() {
        return task;
    }

    public void setTask(PartTimeTask task) {
        this.task = task;
    }
}
