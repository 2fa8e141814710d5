/*
 * Wraps one job ticket's detail in four parts: the ticket itself, details for a third-party app,
 * merchant label groups and a log of events. Every field is read through getters only.
 * EventLogListEntity alone carries logic: its compareTo orders entries by createdAt, newest first.
 */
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

    public static class DataEntity {
        private TicketEntity ticket;
        private TicketFor3rdApp ticketFor3rdApp;
        /**
         * A list of groups: each inner list is one group of ConfigDto labels, read by their value.
         */
        private List<List<ConfigDto>> merchantLables;
        /**
         * Not sorted here; Collections.sort with EventLogListEntity's compareTo puts the newest
         * entry at index 0.
         */
        private List<EventLogListEntity> eventLogList;

        public TicketEntity getTicket() {
            return ticket;
        }

        public TicketFor3rdApp getTicketFor3rdApp() {
            return ticketFor3rdApp;
        }

        public List<List<ConfigDto>> getMerchantLables() {
            return merchantLables;
        }

        public List<EventLogListEntity> getEventLogList() {
            return eventLogList;
        }

        /**
         * The ticket row: the ints id and taskId and the strings serialId and serialNo are
         * separate identifiers, alongside the type, enums for source and status, and the balance
         * fields.
         */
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
            /**
             * An int, not a boolean, so callers compare it to a number.
             */
            private int isRating;
            /**
             * A double paired with its unit and type names as display strings, the same shape as
             * in FeedbackDetailData.
             */
            private double balance;
            private String balanceUnitName;
            private String balanceTypeName;
            private String jobTime;

            public int getId() {
                return id;
            }

            public String getSerialId() {
                return serialId;
            }

            public String getSerialNo() {
                return serialNo;
            }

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

            public SourceType getSourceType() {
                return sourceType;
            }

            public Status getStatus() {
                return status;
            }

            public int getIsRating() {
                return isRating;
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

        }

        /**
         * Serializable, so it can be passed on as a whole through Java serialization.
         */
        public static class TicketFor3rdApp implements Serializable {
            private String appName;
            private String logoUrl;
            private String qrCode;
            /**
             * A long timestamp; expire is a separate flag, not computed from it here.
             */
            private long finishDate;
            private boolean expire;

            public String getAppName() {
                return appName;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getQrCode() {
                return qrCode;
            }

            public long getFinishDate() {
                return finishDate;
            }

            public boolean isExpire() {
                return expire;
            }

        }

        public static class EventLogListEntity implements Comparable<EventLogListEntity> {
            private String description;
            /**
             * The sole sort key; entries with equal createdAt compare as 0, so a stable sort such
             * as Collections.sort keeps their order.
             */
            private long createdAt;

            /**
             * Newest first, so the latest step comes at the top of the work log.
             */
            @Override
            public int compareTo(EventLogListEntity another) {
                // With this entry at 100 and another at 200 the result is positive, so the newer
                // entry sorts first. Long.compare avoids the overflow of subtracting two longs and
                // casting the result to int.
                return Long.compare(another.createdAt, createdAt);
            }

            public String getDescription() {
                return description;
            }

            public long getCreatedAt() {
                return createdAt;
            }

        }
    }
}
