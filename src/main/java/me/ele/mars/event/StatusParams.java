package me.ele.mars.event;

import me.ele.mars.model.enums.Status;

/**
 * New status of the ticket at row code. A set flag asks for an in-place update of that row.
 */
public class StatusParams {
    private int code;
    private Status status;
    private boolean flag;

    public StatusParams(int code, Status status) {
        this.code = code;
        this.status = status;
    }

    public StatusParams(int code, Status status, boolean flag) {
        this.code = code;
        this.status = status;
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isFlag() {
        return flag;
    }
}
