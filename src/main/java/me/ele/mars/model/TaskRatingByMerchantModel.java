/*
 * Ratings list reply: data holds a total and one TaskScoreListEntity per rating, with the rater's
 * image hash and nick name, a description, a creation time and a score.
 */
package me.ele.mars.model;

import java.util.List;

public class TaskRatingByMerchantModel extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Stored apart from taskScoreList; nothing here keeps the two in step.
         */
        private int total;
        private List<TaskScoreListEntity> taskScoreList;

        public int getTotal() {
            return total;
        }

        public List<TaskScoreListEntity> getTaskScoreList() {
            return taskScoreList;
        }

        public static class TaskScoreListEntity {
            private String imageHash;
            private String nickName;
            private String description;
            private long createTime;
            /**
             * A float, so it can hold fractional scores.
             */
            private float score;

            public String getImageHash() {
                return imageHash;
            }

            public String getNickName() {
                return nickName;
            }

            public String getDescription() {
                return description;
            }

            public long getCreateTime() {
                return createTime;
            }

            public float getScore() {
                return score;
            }

        }
    }
}
