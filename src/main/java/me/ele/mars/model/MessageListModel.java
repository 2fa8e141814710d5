package me.ele.mars.model;

import java.util.List;

public class MessageListModel extends BaseModel {
    private MessageListData data;

    public MessageListData getData() {
        return data;
    }

    public void setData(MessageListData data) {
        this.data = data;
    }

    public static class MessageListData {
        private int total;
        private List<Message> messageDtoList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Message> getMessageDtoList() {
            return messageDtoList;
        }

        public void setMessageDtoList(List<Message> messageDtoList) {
            this.messageDtoList = messageDtoList;
        }
    }

    public static class Message {
        private String id;
        private int type;
        private String targetId;
        private String title;
        private String content;
        private long createAt;
        private boolean read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
