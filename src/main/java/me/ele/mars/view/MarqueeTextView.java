/*
 * TextView that always reports itself as focused, so TextView behaviour that depends on focus,
 * such as marquee scrolling, acts as if the view had focus.
 */
package me.ele.mars.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @description Marquee.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
