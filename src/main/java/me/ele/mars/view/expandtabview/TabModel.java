package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A base class holding menu item views.
 *
 * @param <T> data item
 */
public abstract class TabModel<T> {

    private T value;

    /**
     * Selected values for this tab; null once cleared.
     */
    private List<T> items;

    /**
     * default implementation
     */
    public void onPopupDismissed() {

    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public T getValue() {
        return value;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * create menu item views,
     *
     * @param context Context
     * @return View
     */
    public abstract View createView(Context context);

    /**
     * update title when menu selection has changed
     *
     * @param title changed title
     */
    public abstract void updateTitle(String title);

    /**
     * update internal states when item  views chanaged
     *
     * @param selected bool
     */
    public abstract void setSelected(boolean selected);


    /**
     * menu item content to display
     *
     * @param context Context
     * @return View
     */
    public abstract View createContentView(Context context);

    /**
     * menu item click listener
     *
     * @return OnClickListener
     */
    public abstract View.OnClickListener getClickListener();

    /**
     * Empties the list in place before dropping it, so any other holder of the same list also sees
     * it empty.
     */
    public void clear() {
        if (value != null) {
            value = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
    }
}
