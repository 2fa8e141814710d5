/*
 * Wraps one bill's detail: the linked ticketId, the amount, a PayStatus, a title, the transaction
 * time, serialNo, transNo and a remark, all read through getters only.
 */
package me.ele.mars.model;

import me.ele.mars.model.enums.PayStatus;

public class BillDetailModel extends BaseModel {
    private BillDetailData data;

    public BillDetailData getData() {
        return data;
    }

    public static class BillDetailData {
        private int ticketId;
        /**
         * Kept as a string, so the value is shown as given, with no number formatting here.
         */
        private String amount;
        private PayStatus status;
        private String title;
        /**
         * A string, not a parsed date.
         */
        private String transAt;
        private String serialNo;
        private String transNo;
        private String remark;

        public int getTicketId() {
            return ticketId;
        }

        public String getAmount() {
            return amount;
        }

        public PayStatus getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getTransAt() {
            return transAt;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getTransNo() {
            return transNo;
        }

        public String getRemark() {
            return remark;
        }

    }
}
