/*
 * Base for a tab's popup content. It holds the shared TabModel, builds the content view and offers
 * recycle2 as an optional cleanup hook.
 */
package me.ele.mars.view.expandtabview;

import android.content.Context;
import android.view.View;

public abstract class ItemModel {
    protected TabModel model;

    public ItemModel(TabModel model) {
        this.model = model;
    }

    /**
     * get view
     *
     * @param context Context
     * @return View
     */
    public abstract View createView(Context context);

    public void recycle2() {
    }
}
