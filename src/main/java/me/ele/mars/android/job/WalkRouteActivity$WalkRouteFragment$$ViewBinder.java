/*
 * Fills the walk-route fragment's three view fields by finding each id in the source and casting
 * it to the field's type, and unbind sets the same three fields back to null. The quoted field
 * descriptions are only used to label lookup or cast failures.
 */
package me.ele.mars.android.job;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class WalkRouteActivity$WalkRouteFragment$$ViewBinder<T extends WalkRouteActivity.WalkRouteFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rv_back, "field 'rvBack'");
    target.rvBack = finder.castView(view, R.id.rv_back, "field 'rvBack'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references stops the fragment from pointing at views that have been torn down;
    // later callbacks must null-check these fields.
    target.webView = null;
    target.rvBack = null;
    target.progressBar = null;
  }
}
