package me.ele.mars.model;

import me.ele.mars.model.enums.TaskStatus;

public class JobDetailModelByTask extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private Long ticketId;
        private int merchantId;
        private TaskModel task;
        private MerchantExtEntity merchantExt;

        public Long getTicketId() {
            return ticketId;
        }

        public void setTicketId(Long ticketId) {
            this.ticketId = ticketId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public TaskModel getTask() {
            return task;
        }

        public void setTask(TaskModel task) {
            this.task = task;
        }

        public MerchantExtEntity getMerchantExt() {
            return merchantExt;
        }

        public void setMerchantExt(MerchantExtEntity merchantExt) {
            this.merchantExt = merchantExt;
        }
    }

    public static class TaskModel extends TModel {
        private TaskStatus status;

        public TaskStatus getStatus() {
            return status;
        }

        public void setStatus(TaskStatus status) {
            this.status = status;
        }
    }
}
