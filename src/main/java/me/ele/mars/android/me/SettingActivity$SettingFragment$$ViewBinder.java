/*
 * Fills the SettingFragment's twelve view fields from the inflated layout and clears them again.
 * bind looks each view up by id in source through ButterKnife's Finder, casts it to the field's
 * type and stores it on the target; unbind sets every one of those fields back to null. The quoted
 * strings name the field and appear in the error ButterKnife raises when a required view is
 * missing.
 */
package me.ele.mars.android.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

public class SettingActivity$SettingFragment$$ViewBinder<T extends SettingActivity.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if an id is absent from source, so the layout must contain all
    // twelve ids, including the pay-password row the fragment hides at first.
    View view;
    view = finder.findRequiredView(source, R.id.rv_bindingphonenum, "field 'mRvBindPhone'");
    // castView casts to the declared field type, RippleView or TextView here, and fails with the
    // same description if the view has another type.
    target.mRvBindPhone = finder.castView(view, R.id.rv_bindingphonenum, "field 'mRvBindPhone'");
    view = finder.findRequiredView(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phoneNum, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_title_set_pwe, "field 'mTvSetPwdTitle'");
    target.mTvSetPwdTitle = finder.castView(view, R.id.tv_title_set_pwe, "field 'mTvSetPwdTitle'");
    view = finder.findRequiredView(source, R.id.tv_content_set_pwd, "field 'mTvSetPwdContent'");
    target.mTvSetPwdContent = finder.castView(view, R.id.tv_content_set_pwd, "field 'mTvSetPwdContent'");
    view = finder.findRequiredView(source, R.id.rv_logout, "field 'mRvLogout'");
    target.mRvLogout = finder.castView(view, R.id.rv_logout, "field 'mRvLogout'");
    view = finder.findRequiredView(source, R.id.rv_setting_pwd, "field 'mRvSettingPwd'");
    target.mRvSettingPwd = finder.castView(view, R.id.rv_setting_pwd, "field 'mRvSettingPwd'");
    view = finder.findRequiredView(source, R.id.rv_setting_pay_pwd, "field 'mRvPayPsw'");
    target.mRvPayPsw = finder.castView(view, R.id.rv_setting_pay_pwd, "field 'mRvPayPsw'");
    view = finder.findRequiredView(source, R.id.rv_wechat, "field 'mRvWeChat'");
    target.mRvWeChat = finder.castView(view, R.id.rv_wechat, "field 'mRvWeChat'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWeChat'");
    target.mTvWeChat = finder.castView(view, R.id.tv_wechat, "field 'mTvWeChat'");
    view = finder.findRequiredView(source, R.id.rv_qq, "field 'mRvQQ'");
    target.mRvQQ = finder.castView(view, R.id.rv_qq, "field 'mRvQQ'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    view = finder.findRequiredView(source, R.id.tv_content_state, "field 'payPswState'");
    target.payPswState = finder.castView(view, R.id.tv_content_state, "field 'payPswState'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields stay null until the next bind, so fragment code must not touch them in
    // between.
    target.mRvBindPhone = null;
    target.mTvPhoneNum = null;
    target.mTvSetPwdTitle = null;
    target.mTvSetPwdContent = null;
    target.mRvLogout = null;
    target.mRvSettingPwd = null;
    target.mRvPayPsw = null;
    target.mRvWeChat = null;
    target.mTvWeChat = null;
    target.mRvQQ = null;
    target.mTvQQ = null;
    target.payPswState = null;
  }
}
