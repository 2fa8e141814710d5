/*
 * setViewPager builds one dot per page, registers this view as the pager's page listener and
 * highlights the current page. Each page selection then calls select, which repaints every dot.
 */
package me.ele.mars.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import me.ele.mars.R;

/**
 * Row of dots, one per pager page; the dot of the current page is highlighted in the primary
 * colour (the guide pages are white).
 */
public class FlycoPageIndicaor extends LinearLayout implements ViewPager.OnPageChangeListener {

    public FlycoPageIndicaor(Context context) {
        super(context);
    }

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        // Clears dots from any earlier call, so the row always has exactly count dots.
        removeAllViews();
        // Dots are 6 dp: at density 3 that is 18 pixels, with 9-pixel margins on each side, so
        // neighbors sit 18 pixels apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        // count comes from the caller, not the pager's adapter, so the two must agree for the
        // highlight to match the page.
        viewPager.addOnPageChangeListener(this);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable for each dot, so changing one dot's color cannot affect another.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A position outside 0 to count - 1 leaves every dot gray.
            dot.setColor(i == position ? getResources().getColor(R.color.colorPrimary) : Color.LTGRAY);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    /**
     * Scrolling progress is not shown; only a settled selection moves the highlight.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
