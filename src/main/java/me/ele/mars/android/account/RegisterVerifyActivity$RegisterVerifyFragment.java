/*
 * Drives a phone-verification screen that either registers an account, binds a phone to a QQ or
 * WeChat login, or starts a password reset, chosen by the "data" argument. Clicks start numbered
 * requests through startLoader. onCreateLoader builds each request from the current text fields
 * and shows the loading dialog, and onResponse dismisses it and acts on the result. A
 * registered-check can chain into send-code, whose hash value SecurityUtils saves and the later
 * register or verify request reads back. updateButtonStates enables the buttons from the field
 * contents and canSendCode, which a successful send-code clears.
 */
package me.ele.mars.android.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.me.usercenter.ForgetPwdActivity;
import me.ele.mars.android.me.usercenter.SetPwdActivity;
import me.ele.mars.event.ApiError;
import me.ele.mars.event.UserChangedEvent;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageTitle;
import me.ele.mars.callback.FragmentCallback;
import me.ele.mars.manager.UserManager;
import me.ele.mars.util.DeviceUtils;
import me.ele.mars.util.DialogUtils;
import me.ele.mars.util.SecurityUtils;
import me.ele.mars.util.StringUtils;
import me.ele.mars.util.ToastUtils;
import me.ele.mars.loader.IsRegisterLoader;
import me.ele.mars.loader.RegisterLoader;
import me.ele.mars.loader.SendMessageCodeLoader;
import me.ele.mars.loader.VerifyMessageCodeLoader;
import me.ele.mars.api.ApiEndpoints;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.IsRegisterModel;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.request.LoginParams;
import me.ele.mars.model.request.RegisterParams;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.model.request.VerifyMessageCodeParams;

import retrofit.Response;

@PageTitle(value = "注册")
public class RegisterVerifyActivity$RegisterVerifyFragment extends LoadFragment implements FragmentCallback {

    /**
     * The "data" argument must equal one of these two. Any other value leaves the submit and
     * get-code ripples with no listener.
     */
    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_FORGET_PWD = "forgetPwd";
    /**
     * Request ids passed to startLoader and matched again in onCreateLoader and onResponse, so
     * each must stay distinct.
     */
    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_VERIFY_CODE = 2;
    private static final int REQUEST_SEND_CODE = 3;
    private static final int REQUEST_IS_REGISTERED = 4;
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
    @Bind(R.id.et_recommend_phone)
    protected EditText mRecommendPhone;

    /**
     * Read from the "data" argument. onBackPressed and onExit call equals on it.
     */
    private String type;
    /**
     * When non-empty, it is prefilled into the phone field, and that field is locked.
     */
    private String forcePhone;
    /**
     * Social login payloads from the arguments. Both are sent with the register request and decide
     * its account type.
     */
    private LoginParams.QQ qqParams;
    private LoginParams.WeChat weChatParams;
    /**
     * True for plain registration: register title, "next" label, and a registered-check before
     * sending a code. False in register mode means binding a phone: back asks for confirmation,
     * and the code is sent without the check.
     */
    private boolean fromRegisterButton;
    private SendCodeTimer countDownTimer;
    /**
     * A successful send-code sets this false, and updateButtonStates then keeps the get-code
     * controls disabled whatever the phone field holds.
     */
    boolean canSendCode = true;
    private static final int REQUEST_RESERVED_6 = 6;
    private static final int REQUEST_RESERVED_11 = 11;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must already be set, which RegisterVerifyActivity does before showing the
        // fragment.
        forcePhone = getArguments().getString("forcePhone");
        if (!StringUtils.isEmpty(forcePhone)) {
            mEtPhone.setText(forcePhone);
            mEtPhone.setEnabled(false);
        }
        // Makes the activity route its fragment callbacks to this instance.
        activity.setFragmentCallback(this);
        initView(view);
        type = getArguments().getString("data");
        qqParams = (LoginParams.QQ) getArguments().getSerializable("qq");
        weChatParams = (LoginParams.WeChat) getArguments().getSerializable("wechat");
        fromRegisterButton = getArguments().getBoolean("isFromRegisterButton");
        if (TYPE_REGISTER.equals(type)) {
            if (fromRegisterButton) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.title_register);
                mBtnSummit.setText(getString(R.string.action_next));
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setText("绑定手机号");
                mBtnSummit.setText("绑定");
            }
            // In register mode, submit runs the register request and get-code runs either the
            // registered-check or send-code.
            mRvSubmit.setOnRippleCompleteListener(this::submitRegister);
            mRvGetVerifyCode.setOnRippleCompleteListener(this::onGetVerifyCodeClicked);
        } else if (TYPE_FORGET_PWD.equals(type)) {
            // The referrer field is hidden in reset mode because only the register request reads
            // it.
            mRecommendPhone.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.title_reset_pwd);
            mRvSubmit.setOnRippleCompleteListener(this::onVerifySubmitClicked);
            mRvGetVerifyCode.setOnRippleCompleteListener(this::onCheckPhoneClicked);
        }

        mEtPhone.addTextChangedListener(new PhoneTextWatcher(this));
        mEtVerifyCode.addTextChangedListener(new CodeTextWatcher(this));
        mTvUnreceivedSmsCode.setOnClickListener(this::onUnreceivedSmsClicked);
        // Sets the starting enabled state of both buttons from the arguments' prefilled phone and
        // an empty code.
        updateButtonStates();
    }

    private void submitRegister(RippleView rvActionView) {
        // Proceeds only while submit is enabled, which per updateButtonStates needs a valid phone
        // and a 6-character code.
        if (mBtnSummit.isEnabled()) {
            // The referrer phone is optional. An empty field goes straight to registering, while a
            // non-empty value that fails isPhoneNumber, such as "123", only shows a toast.
            if (mRecommendPhone.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(mRecommendPhone.getText().toString().trim()) &&
                    !StringUtils.isPhoneNumber(mRecommendPhone.getText().toString().trim())) {
                ToastUtils.show("输入推荐人手机号码非法");
            } else {
                startLoader(REQUEST_REGISTER, null, this);
            }
        }
    }

    private void onGetVerifyCodeClicked(RippleView rvGetVerifyCodeView) {
        if (StringUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
            // Plain registration first asks whether the number is already registered. onResponse
            // sends the code only if it is not, whereas binding sends the code directly.
            if (fromRegisterButton) {
                startLoader(REQUEST_IS_REGISTERED, null, this);
            } else {
                startLoader(REQUEST_SEND_CODE, null, this);
            }
        } else {
            ToastUtils.show(R.string.toast_invalid_phone);
        }

    }

    private void onVerifySubmitClicked(RippleView rvVerifySubmitView) {
        if (mBtnSummit.isEnabled()) {
            startLoader(REQUEST_VERIFY_CODE, null, this);
        }
    }

    /**
     * Reset mode always runs the registered-check first, and onResponse sends a code only for a
     * registered number.
     */
    private void onCheckPhoneClicked(RippleView rvCheckPhoneView) {
        if (StringUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
            startLoader(REQUEST_IS_REGISTERED, null, this);
        } else {
            ToastUtils.show(R.string.toast_invalid_phone);
        }
    }

    private void onUnreceivedSmsClicked(View view) {
        if (StringUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
            DialogUtils.showUnreceivedSmsDialog(activity, mEtPhone.getText().toString().trim());
        } else {
            ToastUtils.show(getString(R.string.toast_input_phone));
        }
    }

    @Override
    protected void onPrepareLoad() {

    }

    @Override
    protected void onLoadError(ApiError error) {

    }

    @Override
    protected void onResponse(int requestCode, Response response) {
        // Pairs with loadingDialog.show() in onCreateLoader, which runs for every request.
        loadingDialog.dismiss();
        if (requestCode == REQUEST_REGISTER) {
            LoginModel model = (LoginModel) response.body();
            if (model != null && model.isSuccess()) {
                // Token and user are stored before UserChangedEvent is posted, so subscribers read
                // the new account.
                UserManager.getInstance().setToken(model.getData().getToken());
                UserManager.getInstance().setUser(model.getData().getUser());
                EventBus.getDefault().post(new UserChangedEvent());
                ToastUtils.show(getString(R.string.toast_register_success));
                // Only a plain registration whose user has no password continues to
                // SetPwdActivity. Binding, or an account with a password, just closes the screen.
                if (fromRegisterButton && !model.getData().getUser().isHavePwd()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromRegister", true);
                    goToOthersF(SetPwdActivity.class, bundle);
                } else {
                    activity.finish();
                }
            }
        } else if (requestCode == REQUEST_VERIFY_CODE) {
            BaseModel model = (BaseModel) response.body();
            if (model != null && model.isSuccess()) {
                Bundle bundle = new Bundle();
                // ForgetPwdActivity receives the verified phone under "data".
                bundle.putString("data", mEtPhone.getText().toString().trim());
                goToOthersF(ForgetPwdActivity.class, bundle);
            }
        } else if (requestCode == REQUEST_SEND_CODE) {
            SendMsgModel model = (SendMsgModel) response.body();
            if (model != null && model.isSuccess()) {
                // The returned value is kept for the register and verify requests, which send it
                // with the code.
                SecurityUtils.saveHashValue(model.getData());
                mRvGetVerifyCode.setEnabled(false);
                mBtnGetVerifyCode.setEnabled(false);
                // Started with 30000L and 1000L. canSendCode stays false until something sets it
                // back.
                countDownTimer = new SendCodeTimer(this, 30000L, 1000L);
                countDownTimer.start();
                canSendCode = false;
            }
        } else if (requestCode == REQUEST_IS_REGISTERED) {
            IsRegisterModel model = (IsRegisterModel) response.body();
            if (model != null && model.isSuccess()) {
                // The same registered flag has opposite meanings here: registration sends a code
                // only for a new number, and reset sends one only for an existing number.
                if (TYPE_REGISTER.equals(type)) {
                    if (model.getData().isRegister()) {
                        ToastUtils.show(getString(R.string.toast_registered));
                    } else {
                        ToastUtils.show(getString(R.string.send_code_msg));
                        startLoader(REQUEST_SEND_CODE, null, this);
                    }
                } else if (TYPE_FORGET_PWD.equals(type)) {
                    if (model.getData().isRegister()) {
                        ToastUtils.show(getString(R.string.send_code_msg));
                        startLoader(REQUEST_SEND_CODE, null, this);
                    } else {
                        ToastUtils.show(getString(R.string.toast_unregister));
                    }
                }
            } else {
                // On failure, the server's msg is shown, or a generic error when no body was
                // parsed.
                ToastUtils.show(model == null ? getString(R.string.request_error) : model.msg);
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        loadingDialog.show();
        if (id == REQUEST_REGISTER) {
            RegisterParams params = new RegisterParams();
            // The invitor phone is set only when the referrer field is non-empty.
            if (!StringUtils.isEmpty(mRecommendPhone.getText().toString().trim())) {
                params.setInvitorPhone(mRecommendPhone.getText().toString().trim());
            }
            params.setAccountName(mEtPhone.getText().toString().trim());
            params.setDevice(DeviceUtils.getDevice());
            // Uses the hash saved by the most recent successful send-code.
            params.setHashValue(SecurityUtils.getHashValue());
            params.setVerificationCode(mEtVerifyCode.getText().toString().trim());
            params.setQq(qqParams);
            params.setWeChat(weChatParams);
            // QQ wins if both social payloads are present. PHONE is used only when neither is
            // present.
            if (params.getQq() != null) {
                params.setAccountRegisterType("QQ");
            } else if (params.getWeChat() != null) {
                params.setAccountRegisterType("WECHAT");
            } else {
                params.setAccountRegisterType("PHONE");
            }
            return new RegisterLoader(activity, ApiEndpoints.register(), params);
        } else if (id == REQUEST_VERIFY_CODE) {
            VerifyMessageCodeParams params = new VerifyMessageCodeParams();
            params.setHashValue(SecurityUtils.getHashValue());
            params.setVerificationCode(mEtVerifyCode.getText().toString().trim());
            return new VerifyMessageCodeLoader(activity, ApiEndpoints.verifyMessageCode(), params);
        } else if (id == REQUEST_SEND_CODE) {
            SendMessageCodeParams params = new SendMessageCodeParams();
            params.setPhoneNumber(mEtPhone.getText().toString().trim());
            params.setAudio(false);
            return new SendMessageCodeLoader(activity, ApiEndpoints.sendMessageCode(), params);
        } else if (id == REQUEST_IS_REGISTERED) {
            // The phone number goes into the endpoint itself instead of a params object.
            return new IsRegisterLoader(activity, ApiEndpoints.isRegister(mEtPhone.getText().toString().trim()));
        }

        return null;
    }

    @Override
    public boolean onBackPressed() {
        boolean result = true;
        // Only the binding flow asks for confirmation and returns false. Otherwise it exits at
        // once and returns true.
        if (type.equals(TYPE_REGISTER) && !fromRegisterButton) {
            result = false;
            new AlertDialog.Builder(activity)
                    .setMessage("确定放弃注册吗?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", this::onDiscardConfirmed)
                    .show();
        } else {
            super.onExit();
        }
        return result;
    }

    final void updateButtonStates() {
        // The get-code button needs exactly 11 characters after trimming, so " 13800000000 "
        // qualifies. Submit instead tests the untrimmed text with isPhoneNumber.
        if (mEtPhone.getText().toString().trim().length() == 11 && canSendCode) {
            mBtnGetVerifyCode.setEnabled(true);
            mRvGetVerifyCode.setEnabled(true);
        } else {
            mBtnGetVerifyCode.setEnabled(false);
            mRvGetVerifyCode.setEnabled(false);
        }
        if (StringUtils.isPhoneNumber(mEtPhone.getText().toString()) && isCodeValid(mEtVerifyCode.getText().toString())) {
            mBtnSummit.setEnabled(true);
            mRvSubmit.setEnabled(true);
        } else {
            mBtnSummit.setEnabled(false);
            mRvSubmit.setEnabled(false);
        }
    }

    private boolean isCodeValid(String code) {
        // Checks only the length: "12ab56" passes and "12345" fails.
        return code.length() == 6;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer exists only after a successful send-code. Cancelling it stops it from running on
        // after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onExit() {
        // Same confirmation as onBackPressed, but with no return value.
        if (type.equals(TYPE_REGISTER) && !fromRegisterButton) {
            new AlertDialog.Builder(activity)
                    .setMessage("确定放弃注册吗?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", this::onDiscardAccepted)
                    .show();
        } else {
            super.onExit();
        }
    }

    /**
     * Calls super.onExit() so that this class's onExit override, which would show the dialog
     * again, is skipped.
     */
    final void onDiscardConfirmed(DialogInterface dialog, int which) {
        super.onExit();
    }

    private void onDiscardAccepted(DialogInterface dialog, int which) {
        super.onExit();
    }
}
