/*
 * ListView whose interception of touch events can be switched off at runtime. With scrollEnable
 * set, the list no longer steals gestures from its child views. With it cleared, the normal
 * ListView interception applies.
 */
package me.ele.mars.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SupportMapListView extends ListView {

    /**
     * Defaults to false, so plain ListView behaviour holds until setScrollEnable(true) is called.
     */
    private boolean scrollEnable = false;

    public SupportMapListView(Context context) {
        super(context);
    }

    public SupportMapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportMapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next intercept check; a gesture already intercepted by the list stays
     * with it.
     */
    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // when set, touches are never intercepted and go to the children
        if (scrollEnable)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
