/*
 * Binds the RegisterFragment's ten view fields to their layout views and clears them again. bind
 * fetches each view by id through ButterKnife's Finder and casts it to the field's type. The
 * description string names the field in the error raised when a required view is missing or of the
 * wrong type. unbind sets every one of those fields back to null.
 */
package me.ele.mars.android.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.AbleWatchEditText;

public class RegisterActivity$RegisterFragment$$ViewBinder<T extends RegisterActivity.RegisterFragment> implements ButterKnife
		.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description when the id is absent from source.
		// castView then checks that the view has the field's type before it is assigned.
		view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
		target.mEtPhone = finder.<EditText>castView(view, R.id.et_phone, "field 'mEtPhone'");
		view = finder.findRequiredView(source, R.id.et_verifycode, "field 'mEtVerifyCode'");
		target.mEtVerifyCode = finder.<EditText>castView(view, R.id.et_verifycode, "field 'mEtVerifyCode'");
		view = finder.findRequiredView(source, R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'");
		target.mRvGetVerifyCode = finder.<RippleView>castView(view, R.id.rv_get_verifycode, "field 'mRvGetVerifyCode'");
		view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'");
		target.mBtnGetVerifyCode = finder.<Button>castView(view, R.id.btn_get_verifycode, "field 'mBtnGetVerifyCode'");
		// The shared R.id.btn_action button fills the field spelled mBtnSummit. Renaming that
		// field means changing this binder too.
		view = finder.findRequiredView(source, R.id.btn_action, "field 'mBtnSummit'");
		target.mBtnSummit = finder.<Button>castView(view, R.id.btn_action, "field 'mBtnSummit'");
		view = finder.findRequiredView(source, R.id.rv_action, "field 'mRvSubmit'");
		target.mRvSubmit = finder.<RippleView>castView(view, R.id.rv_action, "field 'mRvSubmit'");
		view = finder.findRequiredView(source, R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'");
		target.mTvUnreceivedSmsCode = finder.<TextView>castView(view, R.id.tv_unreceiced_sms_code, "field 'mTvUnreceivedSmsCode'");
		view = finder.findRequiredView(source, R.id.et_recommend_phone, "field 'mRecommendPhone'");
		target.mRecommendPhone = finder.<EditText>castView(view, R.id.et_recommend_phone, "field 'mRecommendPhone'");
		view = finder.findRequiredView(source, R.id.et_pswd, "field 'mEtPswd'");
		target.mEtPswd = finder.<AbleWatchEditText>castView(view, R.id.et_pswd, "field 'mEtPswd'");
		view = finder.findRequiredView(source, R.id.rl_pswd, "field 'mRlPswd'");
		target.mRlPswd = finder.<RelativeLayout>castView(view, R.id.rl_pswd, "field 'mRlPswd'");
	}

	@Override
	public void unbind(T target) {
		// Once the ten fields are cleared the fragment holds no view references. Any field used
		// after unbind is null.
		target.mEtPhone = null;
		target.mEtVerifyCode = null;
		target.mRvGetVerifyCode = null;
		target.mBtnGetVerifyCode = null;
		target.mBtnSummit = null;
		target.mRvSubmit = null;
		target.mTvUnreceivedSmsCode = null;
		target.mRecommendPhone = null;
		target.mEtPswd = null;
		target.mRlPswd = null;
	}
}
