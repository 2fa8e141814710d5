package me.ele.mars.model;

/**
 * One tracked click: the event id and name, and the page (name and numeric id) it belongs to.
 */
public class TrackEvent {
    private String id;
    private String name;
    private String pageName;
    private int pageId;

    public TrackEvent(String id, String name, String pageName, int pageId) {
        this.id = id;
        this.name = name;
        this.pageName = pageName;
        this.pageId = pageId;
    }

    public String getId() {
        return id;
    }

    public int getPageId() {
        return pageId;
    }

}
