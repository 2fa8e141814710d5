/*
 * Attaches the registration fragment's views to its fields. bind looks up each view by id inside
 * source and assigns it to the matching field of the target, so the layout's ids and the fields'
 * types must agree. unbind clears those fields afterwards.
 */
package me.ele.mars.android.account;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class RegisterVerifyActivity$RegisterVerifyFragment$$ViewBinder<T extends RegisterVerifyActivity$RegisterVerifyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so ButterKnife throws with the quoted field
   * description if an id is missing from the inflated layout. castView then converts the view to
   * the field's declared type. The submit button field mBtnSummit is bound to btn_action and its
   * ripple mRvSubmit to rv_action.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.mEtVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.et_verifycode, "field 'mEtVerifyCode'"), R.id.et_verifycode, "field 'mEtVerifyCode'");
    target.mRvGetVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'"), R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'");
    target.mBtnGetVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'"), R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'");
    target.mBtnSummit = finder.castView((View) finder.findRequiredView(source, R.id.btn_action, "field 'mBtnSummit'"), R.id.btn_action, "field 'mBtnSummit'");
    target.mRvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.rv_action, "field 'mRvSubmit'"), R.id.rv_action, "field 'mRvSubmit'");
    target.mTvUnreceivedSmsCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'"), R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'");
    target.mRecommendPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_recommend_phone, "field 'mRecommendPhone'"), R.id.et_recommend_phone, "field 'mRecommendPhone'");
  }

  /**
   * Sets every field bound in bind back to null so the target no longer holds the views once they
   * are torn down.
   */
  @Override public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.mRvGetVerifyCode = null;
    target.mBtnGetVerifyCode = null;
    target.mBtnSummit = null;
    target.mRvSubmit = null;
    target.mTvUnreceivedSmsCode = null;
    target.mRecommendPhone = null;
  }
}
