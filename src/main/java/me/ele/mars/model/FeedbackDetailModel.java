/*
 * Wraps a task's feedback detail. It holds header fields for the task (title, type and type name,
 * a balance with its unit and type names, and job time). It also holds rows of FeedbackDetailItem,
 * each a status, content and creation time.
 */
package me.ele.mars.model;

import java.util.List;
import me.ele.mars.model.enums.FeedbackItemStatus;

public class FeedbackDetailModel extends BaseModel {
    private FeedbackDetailData data;

    public FeedbackDetailData getData() {
        return data;
    }

    public static class FeedbackDetailData {
        private int taskId;
        private String title;
        private String type;
        private String typeName;
        /**
         * A double; its unit and type come as separate display strings.
         */
        private double balance;
        private String balanceUnitName;
        private String balanceTypeName;
        private String jobTime;
        /**
         * Stored on its own and not derived from rows, so it need not equal rows.size().
         */
        private int total;
        private List<FeedbackDetailItem> rows;

        public int getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public double getBalance() {
            return balance;
        }

        public String getBalanceUnitName() {
            return balanceUnitName;
        }

        public String getBalanceTypeName() {
            return balanceTypeName;
        }

        public String getJobTime() {
            return jobTime;
        }

        public int getTotal() {
            return total;
        }

        /**
         * null unless filled.
         */
        public List<FeedbackDetailItem> getRows() {
            return rows;
        }

    }

    /**
     * One feedback entry; status is a FeedbackItemStatus enum and createAt stays a string.
     */
    public static class FeedbackDetailItem {
        private FeedbackItemStatus status;
        private String content;
        private String createAt;

        public FeedbackItemStatus getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getCreateAt() {
            return createAt;
        }

    }
}
