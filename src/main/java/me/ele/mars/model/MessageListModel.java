/*
 * Message list reply: data holds a total and the Message rows, and each Message carries id, type,
 * target id, title, content, creation time and a read flag.
 */
package me.ele.mars.model;

import java.util.List;

public class MessageListModel extends BaseModel {
    private MessageListData data;

    public MessageListData getData() {
        return data;
    }

    public static class MessageListData {
        /**
         * Stored apart from messageDtoList; nothing here keeps it equal to the list's size.
         */
        private int total;
        private List<Message> messageDtoList;

        public int getTotal() {
            return total;
        }

        public List<Message> getMessageDtoList() {
            return messageDtoList;
        }

    }

    public static class Message {
        private String id;
        private int type;
        private String targetId;
        private String title;
        private String content;
        /**
         * Kept as a plain long number, not a Date.
         */
        private long createAt;
        private boolean read;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateAt() {
            return createAt;
        }

        public boolean isRead() {
            return read;
        }

        /**
         * The only setter on Message, so read is the one field a caller can change on it, for
         * example to mark a message read locally.
         */
        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
