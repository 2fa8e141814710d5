/*
 * Binds the submit ripple, the edit text and the check-mark image of a BaseInputTextFragment by
 * id; findRequiredView fails when an id is missing from the view. unbind sets all three back to
 * null, releasing the views after the fragment's view is gone.
 */
package me.ele.mars.android.base;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class BaseInputTextActivity$BaseInputTextFragment$$ViewBinder<T extends BaseInputTextActivity.BaseInputTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRvSubmit = finder.castView(finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'"), R.id.rv_submit, "field 'mRvSubmit'");
    target.mEditText = finder.castView(finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'"), R.id.edit_text, "field 'mEditText'");
    target.mIvGou = finder.castView(finder.findRequiredView(source, R.id.iv_gou, "field 'mIvGou'"), R.id.iv_gou, "field 'mIvGou'");
  }

  @Override
  public void unbind(T target) {
    target.mRvSubmit = null;
    target.mEditText = null;
    target.mIvGou = null;
  }
}
