package me.ele.mars.model;

import java.io.Serializable;
import java.util.List;
import me.ele.mars.model.enums.SourceType;
import me.ele.mars.model.enums.Status;

public class JobDetailModel extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private TicketEntity ticket;
        private TicketFor3rdApp ticketFor3rdApp;
        private List<List<ConfigDto>> merchantLables;
        private List<EventLogListEntity> eventLogList;

        public TicketEntity getTicket() {
            return ticket;
        }

        public void setTicket(TicketEntity ticket) {
            this.ticket = ticket;
        }

        public TicketFor3rdApp getTicketFor3rdApp() {
            return ticketFor3rdApp;
        }

        public void setTicketFor3rdApp(TicketFor3rdApp ticketFor3rdApp) {
            this.ticketFor3rdApp = ticketFor3rdApp;
        }

        public List<List<ConfigDto>> getMerchantLables() {
            return merchantLables;
        }

        public void setMerchantLables(List<List<ConfigDto>> merchantLables) {
            this.merchantLables = merchantLables;
        }

        public List<EventLogListEntity> getEventLogList() {
            return eventLogList;
        }

        public void setEventLogList(List<EventLogListEntity> eventLogList) {
            this.eventLogList = eventLogList;
        }

        public static class TicketEntity {
            private int id;
            private String serialId;
            private String serialNo;
            private int taskId;
            private String title;
            private String type;
            private String typeName;
            private SourceType sourceType;
            private Status status;
            private int isRating;
            private double balance;
            private String balanceUnitName;
            private String balanceTypeName;
            private String jobTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSerialId() {
                return serialId;
            }

            public void setSerialId(String serialId) {
                this.serialId = serialId;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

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

            public SourceType getSourceType() {
                return sourceType;
            }

            public void setSourceType(SourceType sourceType) {
                this.sourceType = sourceType;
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

            public void setIsRating(int isRating) {
                this.isRating = isRating;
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
        }

        public static class TicketFor3rdApp implements Serializable {
            private String appName;
            private String logoUrl;
            private String qrCode;
            private long finishDate;
            private boolean expire;

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public long getFinishDate() {
                return finishDate;
            }

            public void setFinishDate(long finishDate) {
                this.finishDate = finishDate;
            }

            public boolean isExpire() {
                return expire;
            }

            public void setExpire(boolean expire) {
                this.expire = expire;
            }
        }

        public static class EventLogListEntity implements Comparable<EventLogListEntity> {
            private String description;
            private long createdAt;

            /**
             * Newest first, so the latest step comes at the top of the work log.
             */
            @Override
            public int compareTo(EventLogListEntity another) {
                return Long.compare(another.createdAt, createdAt);
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }
        }
    }
}
