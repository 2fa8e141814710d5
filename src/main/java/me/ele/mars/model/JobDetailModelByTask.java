/*
 * Holds a task detail reply: data wraps the ticket id, the task and the merchant's extra entity,
 * and TaskModel adds a TaskStatus to the fields it inherits from TModel. Every field here is read
 * through getters only.
 */
package me.ele.mars.model;

import me.ele.mars.model.enums.TaskStatus;

public class JobDetailModelByTask extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * A Long, so unlike the int merchantId it can hold null.
         */
        private Long ticketId;
        private int merchantId;
        private TaskModel task;
        private MerchantExtEntity merchantExt;

        public Long getTicketId() {
            return ticketId;
        }

        public TaskModel getTask() {
            return task;
        }

        public MerchantExtEntity getMerchantExt() {
            return merchantExt;
        }

    }

    public static class TaskModel extends TModel {
        private TaskStatus status;

        public TaskStatus getStatus() {
            return status;
        }

    }
}
