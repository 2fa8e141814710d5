/*
 * Swipe-menu list screen base. It inflates the same list layout as BaseListFragment, attaches the
 * subclass's swipe menu creator, and sends each swipe menu click to onSwipeMenuItemClick. Row
 * clicks and long clicks go to this fragment's own listeners.
 */
package me.ele.mars.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import me.ele.mars.R;

public abstract class BaseSwipeListFragment<D> extends BaseAdapterViewFragment<D, SwipeMenuListView> implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_list_content_simple, container, false);
    }

    protected abstract SwipeMenuCreator getSwipeMenuCreator();

    protected boolean showDivider() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        // The creator comes from the subclass and builds the menu items for each row.
        listView.setMenuCreator(getSwipeMenuCreator());
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                onSwipeMenuItemClick(position, menu, index);
                // Returns false for every click whatever the subclass does, so subclasses cannot
                // change the list's follow-up handling here.
                return false;
            }
        });
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        if (!showDivider()) {
            // With showDivider overridden to false, the list draws no lines between rows.
            listView.setDivider(null);
        }
    }

    protected abstract void onSwipeMenuItemClick(int position, SwipeMenu menu, int index);
}
