/*
 * Collects a phone number and a six-digit verification code and requests the code from the server.
 * A phone given through setPhone before onViewCreated is shown locked; otherwise PhoneTextWatcher
 * enables the get-code controls once 11 characters are typed. Tapping the ripple validates the
 * number and starts request REQUEST_SEND_CODE, which onCreateLoader builds and onLoadSuccess
 * handles by storing the returned data and starting a 30-second ResendTimer. canResend, shared by
 * the watcher and the timer, keeps the button off during the countdown, and both watchers post
 * EventBus messages reporting whether the form is usable.
 */
package me.ele.mars.android;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.event.FlagHolder;
import me.ele.mars.event.Hollow;
import me.ele.mars.event.ToggleHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.SendMessageCodeLoader;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class VetifyCodeFragment extends LoadFragment {
    private static final int REQUEST_SEND_CODE = 1;
    private static final int PHONE_LENGTH = 11;
    private static final int CODE_LENGTH = 6;
    @Bind(R.id.et_phone)
    protected EditText mEtPhone;
    @Bind(R.id.et_verifycode)
    protected EditText mEtVerifyCode;
    @Bind(R.id.rv_get_verifycode)
    protected RippleView mRvGetVerifyCode;
    @Bind(R.id.btn_get_verifycode)
    protected Button mBtnGetVerifyCode;
    private ResendTimer resendTimer;
    /**
     * False from a successful send until ResendTimer finishes. PhoneTextWatcher checks it so
     * editing the number cannot re-enable the button mid-countdown.
     */
    private boolean canResend = true;
    /**
     * The preset number from setPhone, read only in onViewCreated, so setPhone has effect only if
     * called before that.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vetify_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A preset number is shown read-only with the get-code controls enabled at once. The text
        // is set before the watchers are attached, so PhoneTextWatcher does not run for it.
        if (!CommonUtils.isBlank(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.setEnabled(false);
            mBtnGetVerifyCode.setEnabled(true);
            mRvGetVerifyCode.setEnabled(true);
        }
        mEtPhone.addTextChangedListener(new PhoneTextWatcher());
        mEtVerifyCode.addTextChangedListener(new VerifyCodeTextWatcher());
        mRvGetVerifyCode.setOnRippleCompleteListener(this::onGetCodeClicked);
    }

    void onGetCodeClicked(RippleView view) {
        // Trims before validating; onCreateLoader trims the field again when it builds the
        // request.
        String phone = mEtPhone.getText().toString().trim();
        if (CommonUtils.isPhoneNumber(phone)) {
            Toaster.postToast(getString(R.string.send_code_msg));
            // The toast appears before the request returns. REQUEST_SEND_CODE is the id that
            // onCreateLoader and onLoadSuccess switch on.
            loadWithNetworkCheck(REQUEST_SEND_CODE, null, this);
        } else {
            Toaster.postResToast(R.string.toast_invalid_phone);
        }
    }

    @Override
    protected void onErrorPageReady() {
        EventBus.getDefault().post(new Hollow());
    }

    @Override
    protected void onErrorRetry(ValueHolder message) {

    }


    @Override
    protected void onLoadSuccess(int id, Response data) {
        switch (id) {
            case REQUEST_SEND_CODE:
                // On success the returned data is saved as the hash value, and both get-code
                // controls are disabled for 30 s with a tick each second. On failure the server's
                // msg is shown, or a generic request error if the body is null.
                SendMsgModel sendMsg = (SendMsgModel) data.body();
                if (sendMsg != null && sendMsg.isSuccess()) {
                    PreferenceStore.setHashValue(sendMsg.getData());
                    mRvGetVerifyCode.setEnabled(false);
                    mBtnGetVerifyCode.setEnabled(false);
                    resendTimer = new ResendTimer(30 * 1000, 1000);
                    resendTimer.start();
                    canResend = false;
                } else {
                    Toaster.postToast(sendMsg == null ? ResourceUtils.getString(R.string.request_error) : sendMsg.msg);
                }
                break;
        }
    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Unknown ids fall through and return null. For REQUEST_SEND_CODE the request carries the
        // trimmed phone with audio set to false.
        Loader loader = null;
        switch (id) {
            case REQUEST_SEND_CODE:
                SendMessageCodeParams params = new SendMessageCodeParams();
                params.setPhoneNumber(mEtPhone.getText().toString().trim());
                params.setAudio(false);
                loader = new SendMessageCodeLoader(activity,
                        ApiUrls.getSendMessageCodeUrl(),
                        params);
                break;
        }
        return loader;
    }

    /**
     * Both getters return null before the views are bound or after unbind, and otherwise return
     * the trimmed text.
     */
    public String getPhone() {
        return mEtPhone != null ? mEtPhone.getText().toString().trim() : null;
    }

    public String getVerificationCode() {
        return mEtVerifyCode != null ? mEtVerifyCode.getText().toString().trim() : null;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching this fragment's views after destroy.
        if (resendTimer != null) resendTimer.cancel();
    }

    class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the controls only at exactly 11 raw characters while canResend holds; 10 or
            // 12 characters, or any input during the countdown, disables them. The posted
            // ToggleHolder instead reflects CommonUtils.isPhoneNumber on the full text.
            if (s.toString().length() == PHONE_LENGTH && canResend) {
                mBtnGetVerifyCode.setEnabled(true);
                mRvGetVerifyCode.setEnabled(true);
            } else {
                mBtnGetVerifyCode.setEnabled(false);
                mRvGetVerifyCode.setEnabled(false);
            }

            ToggleHolder message = new ToggleHolder();
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString())) {
                message.setActive(true);
            } else {
                message.setActive(false);
            }
            EventBus.getDefault().post(message);
        }
    }

    class VerifyCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // FlagHolder is enabled only when the phone passes isPhoneNumber and the code is
            // exactly 6 characters, so a 5-digit code gives false. This check runs on code edits
            // only, not on phone edits.
            FlagHolder message = new FlagHolder();
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString())
                    && isCodeLengthValid(mEtVerifyCode.getText().toString())) {
                message.setEnabled(true);
            } else {
                message.setEnabled(false);
            }
            EventBus.getDefault().post(message);
        }

        private boolean isCodeLengthValid(String code) {
            return code.length() == CODE_LENGTH;
        }
    }

    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mRvGetVerifyCode.setEnabled(true);
            mBtnGetVerifyCode.setEnabled(true);
            canResend = true;
            // isAdded guards getString, which needs an attached fragment; the enable calls above
            // run either way.
            if (isAdded()) {
                mBtnGetVerifyCode.setText(getString(R.string.action_get_verifycode));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            canResend = false;
            if (isAdded()) {
                // Shows whole seconds left by integer division, so 12999 ms remaining displays 12.
                mBtnGetVerifyCode.setText(getString(R.string.send_text, String.valueOf(millisUntilFinished / 1000)));
            }
        }
    }
}
