/*
 * Copies the login fragment's views out of an inflated layout into its fields, and clears them
 * again. bind looks up each of twelve ids in source through the finder and casts each view to the
 * field's declared type. unbind sets those same twelve fields back to null, so a field added to
 * the fragment needs a matching line in both methods.
 */
package me.ele.mars.android;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class LoginActivity$LoginFragment$$ViewBinder<T extends LoginActivity.LoginFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_close, "field 'mClose'");
        target.mClose = finder.castView(view, R.id.rv_close, "field 'mClose'");
        view = finder.findRequiredView(source, R.id.rv_register, "field 'mRegister'");
        target.mRegister = finder.castView(view, R.id.rv_register, "field 'mRegister'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.et_phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.et_psw, "field 'mPsw'");
        target.mPsw = finder.castView(view, R.id.et_psw, "field 'mPsw'");
        view = finder.findRequiredView(source, R.id.rv_login, "field 'mLogin'");
        target.mLogin = finder.castView(view, R.id.rv_login, "field 'mLogin'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
        target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
        view = finder.findRequiredView(source, R.id.rv_find, "field 'mFind'");
        target.mFind = finder.castView(view, R.id.rv_find, "field 'mFind'");
        view = finder.findRequiredView(source, R.id.rv_login_def, "field 'mLoginDef'");
        target.mLoginDef = finder.castView(view, R.id.rv_login_def, "field 'mLoginDef'");
        view = finder.findRequiredView(source, R.id.rv_weixin, "field 'mWeiXin'");
        target.mWeiXin = finder.castView(view, R.id.rv_weixin, "field 'mWeiXin'");
        view = finder.findRequiredView(source, R.id.rv_qq, "field 'mQQ'");
        target.mQQ = finder.castView(view, R.id.rv_qq, "field 'mQQ'");
        view = finder.findRequiredView(source, R.id.iv_old_pwd_eyes, "field 'mOldPwdEyes'");
        target.mOldPwdEyes = finder.castView(view, R.id.iv_old_pwd_eyes, "field 'mOldPwdEyes'");
        view = finder.findRequiredView(source, R.id.rv_agreement, "field 'mAgreement'");
        target.mAgreement = finder.castView(view, R.id.rv_agreement, "field 'mAgreement'");
    }

    @Override
    public void unbind(T target) {
        target.mClose = null;
        target.mRegister = null;
        target.mPhone = null;
        target.mPsw = null;
        target.mLogin = null;
        target.mBtnLogin = null;
        target.mFind = null;
        target.mLoginDef = null;
        target.mWeiXin = null;
        target.mQQ = null;
        target.mOldPwdEyes = null;
        target.mAgreement = null;
    }
}
