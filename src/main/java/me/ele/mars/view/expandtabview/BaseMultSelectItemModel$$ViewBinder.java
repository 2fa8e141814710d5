/*
 * Wires a multi-select model to its inflated layout: bind stores the lv_classes list in mList and
 * the rv_commit ripple view in rvCommit, and unbind clears both fields.
 */
package me.ele.mars.view.expandtabview;

import android.view.View;

import me.ele.mars.R;

public class BaseMultSelectItemModel$$ViewBinder<T extends me.ele.mars.view.expandtabview.BaseMultSelectItemModel> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so the layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.lv_classes, "field 'mList'");
    target.mList = finder.castView(view, R.id.lv_classes, "field 'mList'");
    view = finder.findRequiredView(source, R.id.rv_commit, "field 'rvCommit'");
    target.rvCommit = finder.castView(view, R.id.rv_commit, "field 'rvCommit'");
  }

  @Override
  public void unbind(T target) {
    target.mList = null;
    target.rvCommit = null;
  }
}
