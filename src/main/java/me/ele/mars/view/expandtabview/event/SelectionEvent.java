package me.ele.mars.view.expandtabview.event;

import java.util.List;

/**
 * Items loaded for a tab panel off the main thread; id is the hashCode of the panel that asked.
 */
public class SelectionEvent<T> {
    private List<T> items;
    private int id;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
