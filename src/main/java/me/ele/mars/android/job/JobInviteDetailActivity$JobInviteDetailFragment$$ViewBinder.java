/*
 * Binds five views of the invite-detail fragment. bind finds each required view in the source by
 * id and casts it to its field type; unbind nulls the same five fields. Because lookup stops at
 * the first missing id, the binding order decides which missing view is reported.
 */
package me.ele.mars.android.job;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class JobInviteDetailActivity$JobInviteDetailFragment$$ViewBinder<T extends me.ele.mars.android.job.JobInviteDetailActivity.JobInviteDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.rv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
    target.tvAppName = finder.castView(view, R.id.tv_app_name, "field 'tvAppName'");
    view = finder.findRequiredView(source, R.id.civ_logo, "field 'civLogo'");
    target.civLogo = finder.castView(view, R.id.civ_logo, "field 'civLogo'");
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'mTotalAmount'");
    target.mTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'mTotalAmount'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.tvAppName = null;
    target.civLogo = null;
    target.mTotalAmount = null;
  }
}
