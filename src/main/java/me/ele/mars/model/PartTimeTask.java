/*
 * getStatus, getIsRating and getTaskType supply the three arguments of
 * Status.handleApprovedAction, which sets this ticket's buttons on the shared Status constant.
 */
package me.ele.mars.model;

import java.io.Serializable;
import me.ele.mars.model.enums.Status;

/**
 * One ticket of the signed-in user, as the work lists show it.
 */
public class PartTimeTask implements Serializable {
    /**
     * An int here, while JobDetailModelByTask keeps ticketId as a Long.
     */
    private int ticketId;
    private String title;
    private String merchantName;
    private String telephone;
    private String jobTime;
    private String taskType;
    private String taskTypeName;
    private Status status;
    /**
     * 1 while the user can still rate the finished work, 0 once rated.
     */
    private int isRating;

    public int getTicketId() {
        return ticketId;
    }

    /**
     * Setters exist only for ticketId, title and status; every other field is only read.
     */
    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getJobTime() {
        return jobTime;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getIsRating() {
        return isRating;
    }

}
