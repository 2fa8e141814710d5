// Stand-in for SwipeMenuListView's menu item (com.baoyz.swipemenulistview.SwipeMenuItem), which no
// registry serves: width in pixels, background and icon of one button behind a row.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    int width;
    Drawable background;
    Drawable icon;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
