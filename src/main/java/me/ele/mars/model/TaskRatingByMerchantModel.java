package me.ele.mars.model;

import java.util.List;

public class TaskRatingByMerchantModel extends BaseModel {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private int total;
        private List<TaskScoreListEntity> taskScoreList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<TaskScoreListEntity> getTaskScoreList() {
            return taskScoreList;
        }

        public void setTaskScoreList(List<TaskScoreListEntity> taskScoreList) {
            this.taskScoreList = taskScoreList;
        }

        public static class TaskScoreListEntity {
            private String imageHash;
            private String nickName;
            private String description;
            private long createTime;
            private float score;

            public String getImageHash() {
                return imageHash;
            }

            public void setImageHash(String imageHash) {
                this.imageHash = imageHash;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
