/*
 * Fills the ten view fields of a ResetPswdFragment from source by resource id and clears them
 * again. bind must run before the fragment touches any of these fields, because onViewCreated uses
 * them straight away. unbind sets every field back to null.
 */
package me.ele.mars.android.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.AbleWatchEditText;

public class ResetPswdActivity$ResetPswdFragment$$ViewBinder<T extends ResetPswdActivity.ResetPswdFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each line looks up one id with findRequiredView and checks its type with castView.
     * ButterKnife fails with the quoted field description if the view is missing or has the wrong
     * type.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mEtPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
        target.mEtVerifyCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_verifycode, "field 'mEtVerifyCode'"), R.id.et_verifycode, "field 'mEtVerifyCode'");
        target.mRvGetVerifyCode = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'"), R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'");
        target.mBtnGetVerifyCode = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'"), R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'");
        // The generic btn_action/rv_action ids are bound to the submit pair, mBtnSummit and
        // mRvSubmit.
        target.mBtnSummit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_action, "field 'mBtnSummit'"), R.id.btn_action, "field 'mBtnSummit'");
        target.mRvSubmit = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.rv_action, "field 'mRvSubmit'"), R.id.rv_action, "field 'mRvSubmit'");
        target.mTvUnreceivedSmsCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'"), R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'");
        // The password field is bound as AbleWatchEditText, not as a plain EditText, so the
        // fragment can call setControlView on it.
        target.mEtPwd = (AbleWatchEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
        target.mIvEye = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_eyes, "field 'mIvEye'"), R.id.iv_eyes, "field 'mIvEye'");
        target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
    }

    /**
     * Clears exactly the fields that bind set, so a later bind starts from null fields.
     */
    public void unbind(T target) {
        target.mEtPhone = null;
        target.mEtVerifyCode = null;
        target.mRvGetVerifyCode = null;
        target.mBtnGetVerifyCode = null;
        target.mBtnSummit = null;
        target.mRvSubmit = null;
        target.mTvUnreceivedSmsCode = null;
        target.mEtPwd = null;
        target.mIvEye = null;
        target.mTitle = null;
    }
}
