/*
 * Adapts an AdapterView item click into a call on ItemClickHandler that also carries the
 * ItemListView given at construction, so one handler can tell which list the click came from. The
 * constructor is private, so instances come only from the static factories.
 */
package me.ele.mars.util;

import android.view.View;
import android.widget.AdapterView;

import me.ele.mars.view.ItemListView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {

  private final ItemClickHandler handler;

  private final ItemListView listView;

  private ItemClickForwarder(ItemClickHandler handler, ItemListView listView) {
    this.handler = handler;
    this.listView = listView;
  }

  public static AdapterView.OnItemClickListener of(ItemClickHandler handler, ItemListView listView) {
    return new ItemClickForwarder(handler, listView);
  }

  private static AdapterView.OnItemClickListener create(ItemClickHandler handler, ItemListView listView) {
    return new ItemClickForwarder(handler, listView);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {
    // Position i and row id l are passed through unchanged, after the stored list view.
    handler.onListItemClick(listView, adapterView, view, i, l);
  }
}
