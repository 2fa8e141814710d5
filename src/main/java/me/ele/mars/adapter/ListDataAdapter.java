/*
 * Base list adapter that keeps row data in items plus two side lists: a selection that behaves as
 * a set, and a snapshot that takeSnapshot copies from the selection. Subclasses supply getView,
 * and getItemId returns the position itself.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<>();
    protected Context context;
    private List<T> selectedItems = new ArrayList<>();
    private List<T> snapshotItems = new ArrayList<>();

    public ListDataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given elements, so later changes to the caller's list don't reach the adapter.
     */
    public ListDataAdapter(Context context, List<T> items) {
        this.context = context;
        this.items.addAll(items);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public T getItem(int i) {
        return items == null || items.get(i) == null ? null : items.get(i);
    }

    public boolean isSelected(T t) {
        return selectedItems.contains(t);
    }

    public boolean isInSnapshot(T t) {
        return snapshotItems.contains(t);
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Duplicates are skipped using equals, so each item is held in the selection once. No refresh
     * is triggered here, so calling notifyDataSetChanged is left to the caller.
     */
    public void select(T t) {
        if (!selectedItems.contains(t)) {
            selectedItems.add(t);
        }
    }

    public void selectAll(List<T> t) {
        if (t != null && t.size() > 0) {
            for (T item : t) {
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                }
            }
        }
    }

    public void takeSnapshot() {
        // The snapshot is a separate copy, so later select or deselect calls don't change it until
        // takeSnapshot runs again.
        snapshotItems.clear();
        snapshotItems.addAll(getSelectedItems());
    }

    public List<T> getSnapshot() {
        return snapshotItems;
    }

    public void deselect(T t) {
        selectedItems.remove(t);
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public T getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public void appendItems(List<T> list) {
        if (items != null) {
            items.addAll(list);
        } else {
            // When items is null, the caller's list itself becomes the backing list, so later
            // edits through either reference affect both.
            items = list;
        }
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> list) {
        // Items and selection are cleared before adding, so the new rows start unselected; the
        // list may be notified up to three times.
        clearItems();
        clearSelection();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Notifies only when something was actually removed.
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }
}
