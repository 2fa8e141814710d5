/*
 * Binds the lv_classes list of the inflated layout into a single-select model's mList, failing
 * with the quoted field name when it is absent; unbind clears the field.
 */
package me.ele.mars.view.expandtabview;

import android.view.View;

import me.ele.mars.R;

public class BaseSelectItemModel$$ViewBinder<T extends me.ele.mars.view.expandtabview.BaseSelectItemModel> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_classes, "field 'mList'");
    target.mList = finder.castView(view, R.id.lv_classes, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
  }
}
