/*
 * Runs a password-reset screen: the activity keeps its launch Bundle and passes it to a
 * ResetPswdFragment placed in R.id.container. As the user types, the fragment rechecks phone, code
 * and password input and enables its buttons through refreshButtons. Getting a code takes two
 * requests: IS_REGISTER_LOADER checks the phone, and SEND_CODE_LOADER runs only when the phone is
 * registered. That second request stores the returned hash and starts a 30-second resend
 * countdown. Submitting runs RESET_PWD_LOADER with the stored hash; on success it posts a Spare
 * event and finishes the activity.
 */
package me.ele.mars.android.account;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.Spare;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.ForgetPwdLoader;
import me.ele.mars.loader.IsRegisterLoader;
import me.ele.mars.loader.SendMessageCodeLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.IsRegisterModel;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.request.ForgetPwdParams;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.AbleWatchEditText;

import retrofit2.Response;

public class ResetPswdActivity extends BaseActivity {

    /**
     * Set by initArguments and read by initViews. The fragment's onViewCreated calls getString on
     * it with no null check, so a Bundle must be in place before initViews runs.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        arguments = bundle;
    }

    @Override
    public void initViews() {
        ResetPswdFragment fragment = new ResetPswdFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "重置密码")
    public static class ResetPswdFragment extends LoadFragment {
        /**
         * The loader ids decide which request onCreateLoader builds and which branch of
         * onLoadSuccess handles the reply.
         */
        private static final int IS_REGISTER_LOADER = 1;
        private static final int RESET_PWD_LOADER = 2;
        private static final int SEND_CODE_LOADER = 3;

        @Bind(R.id.et_phone)
        protected EditText mEtPhone;
        @Bind(R.id.et_verifycode)
        protected EditText mEtVerifyCode;
        @Bind(R.id.rv_get_verifycode)
        protected RippleView mRvGetVerifyCode;
        @Bind(R.id.btn_get_verifycode)
        protected Button mBtnGetVerifyCode;
        @Bind(R.id.btn_action)
        protected Button mBtnSummit;
        @Bind(R.id.rv_action)
        protected RippleView mRvSubmit;
        @Bind(R.id.tv_unreceiced_sms_code)
        protected TextView mTvUnreceivedSmsCode;
        @Bind(R.id.et_pwd)
        protected AbleWatchEditText mEtPwd;
        @Bind(R.id.iv_eyes)
        protected ImageView mIvEye;
        @Bind(R.id.tv_title)
        protected TextView mTitle;


        /**
         * False while the resend countdown runs; refreshButtons keeps the get-code button
         * disabled until ResendCodeTimer.onFinish sets it back.
         */
        private boolean canSendCode = true;
        /**
         * Taken from the "forcePhone" argument. When it is not blank, the phone field is prefilled
         * and locked.
         */
        private String phone;
        /**
         * Stays null until a code has been sent successfully, which is why onDestroy checks it
         * before cancelling.
         */
        private ResendCodeTimer resendTimer;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_register_verify, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mEtPwd.setControlView(mIvEye);
            Bundle bundle = getArguments();
            phone = bundle.getString("forcePhone");

            if (!CommonUtils.isBlank(phone)) {
                mEtPhone.setText(phone);
                // The field is locked so the number given by the caller is the one checked, texted
                // and reset.
                mEtPhone.setEnabled(false);
            }
            initToolbar(view);
            // A "title" argument is optional. Without it the layout's own title text stays.
            if (getArguments().containsKey("title")) {
                mTitle.setText(getArguments().getString("title"));
            }
            mBtnSummit.setText(getString(R.string.action_next));
            mRvSubmit.setOnRippleCompleteListener(rippleView -> onSubmitClicked(rippleView));
            mRvGetVerifyCode.setOnRippleCompleteListener(rippleView -> onGetCodeClicked(rippleView));
            mEtPhone.addTextChangedListener(new PhoneTextWatcher());
            mEtVerifyCode.addTextChangedListener(new FormTextWatcher());
            mEtPwd.addTextChangedListener(new FormTextWatcher());
            mTvUnreceivedSmsCode.setOnClickListener(view1 -> onUnreceivedClicked(view1));
            // Sets the starting button state, so a prefilled 11-character phone already enables
            // the get-code button.
            refreshButtons();
        }

        private void onSubmitClicked(RippleView rv) {
            // Both the enabled state and checkPassword must pass. If either fails, no request
            // starts here.
            if (mBtnSummit.isEnabled() && CommonUtils.checkPassword(mEtPwd.getText().toString().trim())) {
                // No args are passed, because onCreateLoader reads the input fields directly when
                // it builds the request.
                loadWithNetworkCheck(RESET_PWD_LOADER, null, this);
            }
        }

        // Checks that the phone is registered before a verification code is sent.
        private void onGetCodeClicked(RippleView rv) {
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
                loadWithNetworkCheck(IS_REGISTER_LOADER, null, this);
            } else {
                Toaster.postResToast(R.string.toast_invalid_phone);
            }
        }

        private void onUnreceivedClicked(View view) {
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
                DialogHelper.showVoiceCodeDialog(activity, mEtPhone.getText().toString().trim());
            } else {
                Toaster.postToast(getString(R.string.toast_input_phone));
            }
        }

        @Override
        protected void onLoadSuccess(int loaderId, Response response) {
            // The loading dialog is dismissed before any branch, so every reply, successful or
            // not, closes it.
            loadingDialog.dismiss();
            if (loaderId == RESET_PWD_LOADER) {
                BaseModel model = (BaseModel) response.body();
                if (model != null && model.isSuccess()) {
                    Toaster.postToast(getString(R.string.toast_reset_pwd_success));
                    // The Spare event is posted before finish, so subscribers hear of the reset
                    // while the activity is still open.
                    EventBus.getDefault().post(new Spare());
                    activity.finish();
                } else {
                    // A null body falls back to the generic request_error text. Otherwise the
                    // server's msg is shown.
                    Toaster.postToast(model != null ? model.msg : ResourceUtils.getString(R.string.request_error));
                }

            } else if (loaderId == SEND_CODE_LOADER) {
                SendMsgModel model = (SendMsgModel) response.body();
                if (model != null && model.isSuccess()) {
                    // The hash saved here is read back in onCreateLoader and sent with the reset
                    // request.
                    PreferenceStore.setHashValue(model.getData());
                    mRvGetVerifyCode.setEnabled(false);
                    mBtnGetVerifyCode.setEnabled(false);
                    // 30,000 ms with 1,000 ms ticks. onTick divides by 1000, so 29,600 ms left
                    // shows 29, and onFinish re-enables sending after about 30 seconds.
                    resendTimer = new ResendCodeTimer(1000 * 30, 1000);
                    resendTimer.start();
                    // Without this flag, any later edit would call refreshButtons and turn the
                    // get-code button back on during the countdown.
                    canSendCode = false;
                }
            } else if (loaderId == IS_REGISTER_LOADER) {
                IsRegisterModel model = (IsRegisterModel) response.body();
                if (model != null && model.isSuccess()) {
                    // A successful check still branches on isRegister. An unregistered phone gets
                    // a toast and no code is sent.
                    if (model.getData().isRegister()) {
                        Toaster.postToast(getString(R.string.send_code_msg));
                        loadWithNetworkCheck(SEND_CODE_LOADER, null, this);
                    } else {
                        Toaster.postToast(getString(R.string.toast_unregister));
                    }
                } else {
                    Toaster.postToast(model != null ? model.msg : getString(R.string.request_error));
                }
            }
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {

        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // An unknown id leaves the loader null.
            BaseLoader loader = null;
            if (id == RESET_PWD_LOADER) {
                ForgetPwdParams params = new ForgetPwdParams();
                // Every value is the trimmed field text at the moment the loader is created,
                // together with the hash stored by the send-code reply.
                params.setPasswordEncrypt(mEtPwd.getText().toString().trim());
                params.setPhone(mEtPhone.getText().toString().trim());
                params.setVerificationCode(mEtVerifyCode.getText().toString().trim());
                params.setHashValue(PreferenceStore.getHashValue());
                loader = new ForgetPwdLoader(activity, ApiUrls.getForgetPasswordUrl(), params);
            } else if (id == SEND_CODE_LOADER) {
                SendMessageCodeParams params = new SendMessageCodeParams();
                params.setPhoneNumber(mEtPhone.getText().toString().trim());
                params.setAudio(false);
                loader = new SendMessageCodeLoader(activity, ApiUrls.getSendMessageCodeUrl(), params);
            } else if (id == IS_REGISTER_LOADER) {
                // This check puts the phone number into the URL instead of sending a params
                // object.
                loader = new IsRegisterLoader(activity, ApiUrls.getIsRegisterUrl(mEtPhone.getText().toString().trim()));
            }
            return loader;
        }

        @Override
        protected void onErrorPageReady() {
        }

        // Enables the get-code and submit buttons depending on the current input.
        private void refreshButtons() {
            // Only the trimmed length is tested here, while onGetCodeClicked also runs isPhoneNumber
            // before sending.
            if (mEtPhone.getText().toString().trim().length() == 11 && canSendCode) {
                mBtnGetVerifyCode.setEnabled(true);
                mRvGetVerifyCode.setEnabled(true);
            } else {
                mBtnGetVerifyCode.setEnabled(false);
                mRvGetVerifyCode.setEnabled(false);
            }
            // Submit needs three things: isPhoneNumber on the untrimmed phone text, a code that
            // passes isSixDigits, and a password that is not blank after trimming. For example,
            // phone filled, code "12345" and password set leaves submit disabled until a sixth
            // digit is typed.
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString()) && CommonUtils.isSixDigits(mEtVerifyCode.getText().toString())
                    && !CommonUtils.isBlank(mEtPwd.getText().toString().trim())) {
                mBtnSummit.setEnabled(true);
                mRvSubmit.setEnabled(true);
            } else {
                mBtnSummit.setEnabled(false);
                mRvSubmit.setEnabled(false);
            }
        }

        /**
         * Attached to both the code and password fields, so each edit to either one rechecks the
         * buttons.
         */
        class FormTextWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtons();
            }
        }

        /**
         * Same behaviour as FormTextWatcher, attached to the phone field.
         */
        class PhoneTextWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtons();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Cancelling stops onFinish from running against a destroyed fragment's views.
            if (resendTimer != null) {
                resendTimer.cancel();
            }
        }

        class ResendCodeTimer extends CountDownTimer {

            public ResendCodeTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                // Puts back the normal label that onTick replaced, then re-enables sending when
                // the phone text still has 11 characters.
                mBtnGetVerifyCode.setText(getString(R.string.action_get_verifycode));
                canSendCode = true;
                refreshButtons();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds through the send_text format string.
                mBtnGetVerifyCode.setText(getString(R.string.send_text, String.valueOf(millisUntilFinished / 1000)));
            }
        }
    }
}
