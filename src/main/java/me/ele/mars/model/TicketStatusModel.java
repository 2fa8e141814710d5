/*
 * Reply carrying one ticket's current Status, the enum whose constants also hold the list text,
 * color and actions.
 */
package me.ele.mars.model;

import me.ele.mars.model.enums.Status;

public class TicketStatusModel extends BaseModel {
    private TicketStatusData data;

    public TicketStatusData getData() {
        return data;
    }

    public static class TicketStatusData {
        private Status status;

        public Status getStatus() {
            return status;
        }

    }
}
