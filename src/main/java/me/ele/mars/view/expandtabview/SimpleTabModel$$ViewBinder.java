/*
 * Binds the name text and the icon of an inflated tab item into SimpleTabModel's tvName and
 * ivIcon, failing with the quoted field name if either id is missing; unbind nulls both.
 */
package me.ele.mars.view.expandtabview;

import android.view.View;

import me.ele.mars.R;

public class SimpleTabModel$$ViewBinder<T extends me.ele.mars.view.expandtabview.SimpleTabModel> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.icon, "field 'ivIcon'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivIcon = null;
  }
}
