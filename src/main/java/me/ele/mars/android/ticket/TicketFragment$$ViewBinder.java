/*
 * Connects TicketFragment's four view fields to views in a layout, and later clears them. bind
 * looks up each id in source and assigns the cast result to the matching field. unbind sets the
 * same fields back to null.
 */
package me.ele.mars.android.ticket;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.fl_no_login, "field 'mNoLoginLayout'");
        target.mNoLoginLayout = finder.castView(view, R.id.fl_no_login, "field 'mNoLoginLayout'");
        view = finder.findRequiredView(source, R.id.pagerContainer, "field 'mPagerContainer'");
        target.mPagerContainer = finder.castView(view, R.id.pagerContainer, "field 'mPagerContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mNoLoginLayout = null;
        target.mPagerContainer = null;
    }
}
