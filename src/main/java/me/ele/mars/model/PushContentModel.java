/*
 * Content of one push notification: target id and type, title, alert text and a badge count. It
 * carries the same targetId and type pair as MessageListModel.Message.
 */
package me.ele.mars.model;

public class PushContentModel {
    private String targetId;
    private int type;
    private String title;
    private String alert;
    private int badge;

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public int getBadge() {
        return badge;
    }

}
