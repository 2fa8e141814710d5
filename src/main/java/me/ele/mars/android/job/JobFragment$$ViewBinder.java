/*
 * Binds the four JobFragment views by id. bind looks up each required view in the source and casts
 * it to the field's declared type. unbind clears the same four fields, so the fragment holds no
 * views once its layout is gone. bind has to run after the layout is inflated.
 */
package me.ele.mars.android.job;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class JobFragment$$ViewBinder<T extends me.ele.mars.android.job.JobFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.etv_tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.etv_tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rv_city, "field 'rvCity'");
    target.rvCity = finder.castView(view, R.id.rv_city, "field 'rvCity'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.tvCity = null;
    target.rvCity = null;
    target.pbLoading = null;
  }
}
