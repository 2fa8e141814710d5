/*
 * Keeps the adapter's rows in its own list rather than in ArrayAdapter's storage. Count, item
 * lookup and ids all read that list. setItems swaps the list and refreshes the view, and
 * subclasses build each row in getView.
 */
package me.ele.mars.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter backed by a list of items
 */
public abstract class BaseDataAdapter<D> extends ArrayAdapter<D> {

    protected LayoutInflater inflater;

    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<D> items = new ArrayList<>();
    protected Context context;

    public BaseDataAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public D getItem(int boardPosition) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
        return items.get(boardPosition);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when the list is reordered.
        return position;
    }

    public void setItems(List<D> newItems) {
        // Stores the caller's list itself, not a copy, and it must be non-null because getCount
        // calls size() on it.
        items = newItems;
        notifyDataSetChanged();
    }

    public List<D> getItems() {
        return items;
    }


    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
