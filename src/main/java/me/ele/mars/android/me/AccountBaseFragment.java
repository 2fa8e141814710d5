/*
 * Base for account screens that pair a verify-code fragment with a submit control. On view
 * creation the child fragment goes into its container, the submit ripple starts disabled, and the
 * unreceived-SMS text gets a click listener that leads to sendVerifyCode. FlagHolder events,
 * delivered on the main thread, switch the button and the ripple on or off together. Subclasses
 * supply the rest of the screen.
 */
package me.ele.mars.android.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.VetifyCodeFragment;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.event.FlagHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.Toaster;

public abstract class AccountBaseFragment extends LoadFragment {

    @Bind(R.id.btn_action)
    protected Button mBtnSubmit;//确定按钮

    @Bind(R.id.rv_action)
    protected RippleView mRvSubmit;

    @Bind(R.id.tv_unreceiced_sms_code)
    protected TextView mTvUnreceivedSmsCode;//收不到短信验证码

    protected VetifyCodeFragment verifyCodeFragment;//输入验证码

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);

        verifyCodeFragment = new VetifyCodeFragment();
        // Calls read the phone number through verifyCodeFragment, so it must be created here
        // before any click can reach sendVerifyCode.
        replaceFragment(R.id.container_verify_code, verifyCodeFragment, false);

        // Only the ripple is disabled here; mBtnSubmit keeps its layout state until the first
        // FlagHolder event arrives.
        mRvSubmit.setEnabled(false);
        mTvUnreceivedSmsCode.setOnClickListener(AccountBaseClickListener.create(this));
    }

    void sendVerifyCode(View v) {
        // The check uses the value from verifyCodeFragment.getPhone(); if it fails, a
        // toast is shown instead of the voice-code dialog.
        if (CommonUtils.isPhoneNumber(verifyCodeFragment.getPhone())) {
            DialogHelper.showVoiceCodeDialog(activity, verifyCodeFragment.getPhone());
        } else {
            Toaster.postToast(getString(R.string.toast_invalid_phone));
        }
    }

    /**
     * Left empty, so an error retry does nothing on these screens.
     */
    @Override
    protected void onErrorRetry(ValueHolder holder) {
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onVerifyStateChanged(FlagHolder holder) {
        // Ripple and button take the same flag, so neither can be enabled without the other; the
        // main-thread mode is what makes touching the views here allowed.
        mRvSubmit.setEnabled(holder.isEnabled());
        mBtnSubmit.setEnabled(holder.isEnabled());
    }

    @Override
    protected void onErrorPageReady() {
    }

    /**
     * Lets code outside the class reach sendVerifyCode.
     */
    static void access$6400(AccountBaseFragment fragment, View view) {
        fragment.sendVerifyCode(view);
    }
}
