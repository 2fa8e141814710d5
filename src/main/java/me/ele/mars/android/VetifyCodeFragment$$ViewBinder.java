/*
 * Binds VetifyCodeFragment's four view fields by id for ButterKnife. bind looks up each view,
 * failing with the quoted field name if it is absent, and casts it into the matching field. unbind
 * nulls the same fields so the fragment drops its view references.
 */
package me.ele.mars.android;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

@SuppressWarnings("all")
public class VetifyCodeFragment$$ViewBinder<T extends me.ele.mars.android.VetifyCodeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a layout lacking any of these ids
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_verifycode, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = finder.castView(view, R.id.et_verifycode, "field 'mEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'");
    target.mRvGetVerifyCode = finder.castView(view, R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'");
    target.mBtnGetVerifyCode = finder.castView(view, R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'");
  }

  @Override
  public void unbind(T target) {
    target.mEtPhone = null;
    target.mEtVerifyCode = null;
    target.mRvGetVerifyCode = null;
    target.mBtnGetVerifyCode = null;
  }
}
