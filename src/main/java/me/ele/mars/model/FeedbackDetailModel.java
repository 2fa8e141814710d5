package me.ele.mars.model;

import java.util.List;
import me.ele.mars.model.enums.FeedbackItemStatus;

public class FeedbackDetailModel extends BaseModel {
    private FeedbackDetailData data;

    public FeedbackDetailData getData() {
        return data;
    }

    public void setData(FeedbackDetailData data) {
        this.data = data;
    }

    public static class FeedbackDetailData {
        private int taskId;
        private String title;
        private String type;
        private String typeName;
        private double balance;
        private String balanceUnitName;
        private String balanceTypeName;
        private String jobTime;
        private int total;
        private List<FeedbackDetailItem> rows;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getBalanceUnitName() {
            return balanceUnitName;
        }

        public void setBalanceUnitName(String balanceUnitName) {
            this.balanceUnitName = balanceUnitName;
        }

        public String getBalanceTypeName() {
            return balanceTypeName;
        }

        public void setBalanceTypeName(String balanceTypeName) {
            this.balanceTypeName = balanceTypeName;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<FeedbackDetailItem> getRows() {
            return rows;
        }

        public void setRows(List<FeedbackDetailItem> rows) {
            this.rows = rows;
        }
    }

    public static class FeedbackDetailItem {
        private FeedbackItemStatus status;
        private String content;
        private String createAt;

        public FeedbackItemStatus getStatus() {
            return status;
        }

        public void setStatus(FeedbackItemStatus status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }
    }
}
