/*
 * Binds the fragment's content container by id in bind and clears it in unbind. Once the view
 * exists, job rows can be appended to it.
 */
package me.ele.mars.android.job;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class RecommendFragment$$ViewBinder<T extends me.ele.mars.android.job.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    target.llContent = null;
  }
}
