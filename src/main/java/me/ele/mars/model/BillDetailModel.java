package me.ele.mars.model;

import me.ele.mars.model.enums.PayStatus;

public class BillDetailModel extends BaseModel {
    private BillDetailData data;

    public BillDetailData getData() {
        return data;
    }

    public void setData(BillDetailData data) {
        this.data = data;
    }

    public static class BillDetailData {
        private int ticketId;
        private String amount;
        private PayStatus status;
        private String title;
        private String transAt;
        private String serialNo;
        private String transNo;
        private String remark;

        public int getTicketId() {
            return ticketId;
        }

        public void setTicketId(int ticketId) {
            this.ticketId = ticketId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public PayStatus getStatus() {
            return status;
        }

        public void setStatus(PayStatus status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTransAt() {
            return transAt;
        }

        public void setTransAt(String transAt) {
            this.transAt = transAt;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getTransNo() {
            return transNo;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
