/*
 * Binds the six views of the company detail fragment onto its fields. bind looks up each id in the
 * given source with findRequiredView, casts the view to the field's type and stores it on the
 * target, and unbind sets the same six fields back to null. bind must run on an inflated layout,
 * and the quoted field names appear only in the error ButterKnife raises when a view is missing or
 * has the wrong type.
 */
package me.ele.mars.android.job;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.MarqueeTextView;

public class CompanyDetailActivity$CompanyDetailFragment$$ViewBinder<T extends CompanyDetailActivity.CompanyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first lookup binds the tab strip, which CompanyDetailFragment adds tabs to and links to
    // the pager bound last.
    view = (View) finder.findRequiredView(source, R.id.tl_tabs, "field 'mTabs'");
    target.mTabs = (TabLayout) finder.castView(view, R.id.tl_tabs, "field 'mTabs'");
    view = (View) finder.findRequiredView(source, R.id.iv_collect, "field 'mCollect'");
    target.mCollect = (ImageView) finder.castView(view, R.id.iv_collect, "field 'mCollect'");
    view = (View) finder.findRequiredView(source, R.id.rv_collect, "field 'mRvCollect'");
    target.mRvCollect = (RippleView) finder.castView(view, R.id.rv_collect, "field 'mRvCollect'");
    view = (View) finder.findRequiredView(source, R.id.rv_back, "field 'mBack'");
    target.mBack = (RippleView) finder.castView(view, R.id.rv_back, "field 'mBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleName'");
    target.mTitleName = (MarqueeTextView) finder.castView(view, R.id.tv_title, "field 'mTitleName'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Drops every reference that bind stored, so any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mCollect = null;
    target.mRvCollect = null;
    target.mBack = null;
    target.mTitleName = null;
    target.pager = null;
  }
}
