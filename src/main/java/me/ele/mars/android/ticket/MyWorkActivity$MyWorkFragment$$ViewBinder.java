/*
 * Binds the completed-work footer view by id and clears it on unbind. The field is a plain View,
 * so no cast is needed.
 */
package me.ele.mars.android.ticket;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class MyWorkActivity$MyWorkFragment$$ViewBinder<T extends MyWorkActivity$MyWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.footerCompeteWorkEnter, "field 'footerCompeteWorkEnter'");
    target.footerCompeteWorkEnter = view;
  }

  @Override public void unbind(T target) {
    target.footerCompeteWorkEnter = null;
  }
}
