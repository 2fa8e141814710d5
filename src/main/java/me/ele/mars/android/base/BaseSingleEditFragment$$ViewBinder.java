/*
 * Binds the feedback edit text, the character count label, the submit ripple and the check-mark
 * image of a BaseSingleEditFragment by id; findRequiredView fails if any of the four ids is absent
 * from the view. unbind returns every one of these fields to null.
 */
package me.ele.mars.android.base;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class BaseSingleEditFragment$$ViewBinder<T extends BaseSingleEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mEtFeedBack = finder.castView(finder.findRequiredView(source, R.id.et_feedback, "field 'mEtFeedBack'"), R.id.et_feedback, "field 'mEtFeedBack'");
    target.mTvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'");
    target.mRvSubmit = finder.castView(finder.findRequiredView(source, R.id.rv_submit, "field 'mRvSubmit'"), R.id.rv_submit, "field 'mRvSubmit'");
    target.mIvGou = finder.castView(finder.findRequiredView(source, R.id.iv_gou, "field 'mIvGou'"), R.id.iv_gou, "field 'mIvGou'");
  }

  @Override
  public void unbind(T target) {
    target.mEtFeedBack = null;
    target.mTvCount = null;
    target.mRvSubmit = null;
    target.mIvGou = null;
  }
}
