package me.ele.mars.util;

import android.view.View;
import android.widget.AdapterView;

import me.ele.mars.view.ItemListView;

/**
 * Receives item clicks of an ItemListView.
 */
interface ItemClickHandler {

    void onListItemClick(ItemListView listView, AdapterView<?> parent, View view, int position, long id);
}
