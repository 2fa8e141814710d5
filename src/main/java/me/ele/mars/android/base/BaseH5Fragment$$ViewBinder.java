/*
 * Binds the progress bar and content layout of a BaseH5Fragment from its view by id.
 * findRequiredView fails if either id is absent, and unbind clears both fields so the fragment
 * drops those views.
 */
package me.ele.mars.android.base;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class BaseH5Fragment$$ViewBinder<T extends BaseH5Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.llContent = null;
  }
}
