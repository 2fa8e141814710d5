/*
 * Connects HomeFragment's three @Bind fields to views in its layout: bind looks up each id in the
 * source and casts it to the field's type, and unbind sets the fields back to null so the fragment
 * holds no views after they are gone.
 */
package me.ele.mars.android.home;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class HomeFragment$$ViewBinder<T extends me.ele.mars.android.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted field name appears
    // in that error.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.list, "field 'lvHotTask'");
    target.lvHotTask = finder.castView(view, R.id.list, "field 'lvHotTask'");
  }

  @Override
  public void unbind(T target) {
    target.tvCity = null;
    target.vpBanner = null;
    target.lvHotTask = null;
  }
}
