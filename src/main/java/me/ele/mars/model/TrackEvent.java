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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
