/*
 * Registers or binds a phone number: the activity passes its launch bundle to a RegisterFragment,
 * which reads QQ/WeChat identities, a "from" value and an isFromRegisterButton flag from it. In
 * register-button mode the get-code button first asks the server whether the phone is already
 * registered and sends the SMS code only if it is not. In the other mode it sends the code
 * directly. A successful send stores the returned hash value and starts a 30-second countdown that
 * keeps the button disabled. Text watchers recompute button states on every edit. Submitting
 * validates the referrer phone and password, then registers with phone, code, hash, identities and
 * city code. In bind mode, leaving the screen asks for confirmation first.
 */
package me.ele.mars.android.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.android.me.usercenter.UserCenterActivity;
import me.ele.mars.event.Slot;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.UserManager;
import me.ele.mars.navigation.Enableable;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.track.TrackManager;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DeviceInfoFactory;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.Toaster;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.loader.IsRegisterLoader;
import me.ele.mars.loader.RegisterLoader;
import me.ele.mars.loader.SendMessageCodeLoader;
import me.ele.mars.model.IsRegisterModel;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.request.LoginParams;
import me.ele.mars.model.request.RegisterParams;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.view.AbleWatchEditText;

import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    private Bundle arguments;

    @Override
    public void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // The bundle is handed to the base class and also kept so initViews can make it the
        // fragment's arguments.
        this.arguments = savedInstanceState;
    }

    @Override
    public void initViews() {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "注册")
    public static class RegisterFragment extends LoadFragment implements Enableable {
        /**
         * Loader ids. Each selects the request built in onCreateLoader and the branch taken in
         * onLoadSuccess.
         */
        private static final int ACTION_IS_REGISTERED = 0x01;
        private static final int ACTION_SEND_CODE = 0x02;
        private static final int ACTION_REGISTER = 0x03;

        /**
         * Null until the first successful code send. Each later send replaces it, and onDestroy
         * cancels the current one.
         */
        private SendCodeTimer sendCodeTimer;
        /**
         * Set when the register loader is created and read in onLoadSuccess for tracking; null
         * when the referrer field is blank.
         */
        private String inviterPhone;
        /**
         * Identities from the "qq" and "wechat" arguments. A non-null one hides the password row
         * and picks the register type.
         */
        private LoginParams.QQ qq;
        private LoginParams.WeChat weChat;
        private UserCenterActivity.UserCenterFragment.From from;
        /**
         * Read from "isFromRegisterButton"; getBoolean yields false when it is absent. It decides
         * the registered-check before sending, the title and button text, and whether leaving asks
         * for confirmation.
         */
        private boolean fromRegisterButton;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
        Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_register, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Arguments and view texts are set before the listeners and the first button-state
            // pass, which relies on the fields being bound.
            initArguments(view);
            bindListeners();
            bindSubmitListener();
            updateButtonStates();
        }

        /**
         * Cleared by a successful send and set again by SendCodeTimer.onFinish. While false, the
         * get-code button stays disabled whatever the phone field holds.
         */
        private boolean canSendCode = true;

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
        @Bind(R.id.et_pswd)
        protected AbleWatchEditText mEtPswd;
        @Bind(R.id.rl_pswd)
        protected RelativeLayout mRlPswd;

        private void bindListeners() {
            mRvGetVerifyCode.setOnRippleCompleteListener(this::onGetCodeClicked);
            // Each watcher calls updateButtonStates after every edit of phone, code or password.
            mEtPhone.addTextChangedListener(new InputWatcher());
            mEtVerifyCode.addTextChangedListener(new InputWatcher());
            mEtPswd.addTextChangedListener(new InputWatcher());
            mTvUnreceivedSmsCode.setOnClickListener(this::onUnreceivedCodeClicked);
        }

        void onGetCodeClicked(RippleView view) {
            // An invalid trimmed phone only shows a toast; no request starts.
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
                if (fromRegisterButton) {
                    // The code is not sent here. The ACTION_IS_REGISTERED result starts
                    // ACTION_SEND_CODE only for an unregistered phone.
                    loadWithNetworkCheck(ACTION_IS_REGISTERED, null, RegisterFragment.this);
                } else {
                    loadWithNetworkCheck(ACTION_SEND_CODE, null, RegisterFragment.this);
                }
            } else {
                Toaster.postResToast(R.string.toast_invalid_phone);
            }
        }

        void onUnreceivedCodeClicked(View v) {
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString().trim())) {
                DialogHelper.showVoiceCodeDialog(activity, mEtPhone.getText().toString().trim());
            } else {
                Toaster.postToast(getString(R.string.toast_input_phone));
            }
        }

        final void onDiscardConfirmed(DialogInterface dialog, int which) {
            // Calls the base finishActivity directly, because this class's override would show the
            // confirmation dialog again.
            super.finishActivity();
        }

        private void initArguments(View view) {
            // The casts require these arguments to be of these types or absent (null).
            qq = (LoginParams.QQ) getArguments().getSerializable("qq");
            weChat = (LoginParams.WeChat) getArguments().getSerializable("wechat");
            // With a QQ or WeChat identity the password row is hidden. A blank password then
            // passes the check in onRegisterClicked.
            if (qq != null || weChat != null) {
                mRlPswd.setVisibility(View.GONE);
            }
            String from = getArguments().getString("data");
            if (!CommonUtils.isBlank(from)) {
                this.from = UserCenterActivity.UserCenterFragment.From.valueOf(from);
            }
            fromRegisterButton = getArguments().getBoolean("isFromRegisterButton");
            mEtPswd.setControlView(view.findViewById(R.id.iv_eyes));
            // The fragment becomes the activity's back interceptor, so back presses come to
            // onBackPressed below.
            activity.setBackInterceptor((Enableable) this);
            initToolbar(view);
            if (fromRegisterButton) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.title_register);
                mBtnSummit.setText(getString(R.string.action_next));
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setText("绑定手机号");
                mBtnSummit.setText("绑定");
            }

        }

        private void bindSubmitListener() {
            mRvSubmit.setOnRippleCompleteListener(this::onRegisterClicked);
        }

        @Override
        protected void onErrorPageReady() {

        }

        void onRegisterClicked(RippleView view) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2437), null);
            String phone = mRecommendPhone.getText().toString().trim();
            // The referrer check applies only when the field is visible and non-blank; an empty
            // referrer is accepted.
            if (mRecommendPhone.getVisibility() == View.VISIBLE && !CommonUtils.isBlank(phone) && !CommonUtils
                    .isPhoneNumber(phone)) {
                Toaster.postToast("输入推荐人手机号码非法");
                return;
            }
            String password = mEtPswd.getText().toString().trim();
            // A blank password passes, which covers the hidden row. A non-blank one failing
            // checkPassword stops the submit with no further action in this method.
            if (!CommonUtils.isBlank(password) && !CommonUtils.checkPassword((password))) {
                return;
            }
            Bundle bundle = new Bundle();
            // The city code is added only when location and city are both known. Otherwise the
            // bundle lacks "data", and onCreateLoader sets a null city code.
            if (GlobalDataManager.getInstance().getLocation() != null && GlobalDataManager.getInstance()
                    .getLocation().getCity() != null) {
                bundle.putString("data", GlobalDataManager.getInstance().getLocation().getCity().getCode());
            }
            loadWithNetworkCheck(ACTION_REGISTER, bundle, RegisterFragment.this);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            loadingDialog.dismiss();
            if (id == ACTION_REGISTER) {
                LoginModel model = (LoginModel) response.body();
                if (model != null && model.isSuccess()) {
                    UserManager.getInstance().saveToken(model.getData().getToken());
                    UserManager.getInstance().saveUserInfo(model.getData().getUser());
                    EventBus.getDefault().post(new Slot());
                    Toaster.postToast(getString(R.string.toast_register_success));
                    Bundle bundle = new Bundle();
                    // With from set, goToOthersF opens UserCenterActivity with from's name.
                    // Without it the activity is finished here.
                    if (this.from != null) {
                        bundle.putString("data", from.name());
                        goToOthersF(UserCenterActivity.class, bundle);
                    } else {
                        activity.finish();
                    }
                    // inviterPhone holds the value captured when this register loader was created.
                    TrackManager.getInstance().trackRegister(true, inviterPhone);
                } else {
                    TrackManager.getInstance().trackRegister(false, inviterPhone);
                }
            } else if (id == ACTION_SEND_CODE) {
                SendMsgModel model = (SendMsgModel) response.body();
                if (model != null && model.isSuccess()) {
                    // The returned hash value is stored for the register request, which reads it
                    // back in onCreateLoader.
                    PreferenceStore.setHashValue(model.getData());
                    // The buttons are disabled immediately. updateButtonStates will not re-enable
                    // them while canSendCode is false.
                    mRvGetVerifyCode.setEnabled(false);
                    mBtnGetVerifyCode.setEnabled(false);
                    // 30000 ms with 1000 ms steps gives a countdown of about thirty ticks, one per
                    // second, before onFinish.
                    sendCodeTimer = new SendCodeTimer(30000L, 1000L);
                    sendCodeTimer.start();
                    canSendCode = false;
                }
            } else if (id == ACTION_IS_REGISTERED) {
                IsRegisterModel model = (IsRegisterModel) response.body();
                if (model != null && model.isSuccess()) {
                    // An already registered phone only gets a toast, and no code is sent.
                    if (model.getData().isRegister()) {
                        Toaster.postToast(getString(R.string.toast_registered));
                    } else {
                        // The dialog text changes and the send-code request follows as a second
                        // loader.
                        loadingDialog.showTextById(R.string.send_code_msg);
                        loadWithNetworkCheck(ACTION_SEND_CODE, null, RegisterFragment.this);
                    }
                } else {
                    // A null body shows the generic request error; otherwise the server's msg is
                    // shown.
                    Toaster.postToast(model == null ? getString(R.string.request_error) : model.msg);
                }
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            BaseLoader loader = null;
            loadingDialog.show();
            if (id == ACTION_REGISTER) {
                RegisterParams registerParams = new RegisterParams();
                // The referrer is read again at creation time, so edits made after the submit
                // check are what get sent.
                if (!CommonUtils.isBlank(mRecommendPhone.getText().toString().trim())) {
                    registerParams.setInvitorPhone(mRecommendPhone.getText().toString().trim());
                    inviterPhone = mRecommendPhone.getText().toString().trim();
                } else {
                    inviterPhone = null;
                }
                registerParams.setAccountName(mEtPhone.getText().toString().trim());
                registerParams.setDevice(DeviceInfoFactory.create());
                registerParams.setHashValue(PreferenceStore.getHashValue());
                registerParams.setVerificationCode(mEtVerifyCode.getText().toString().trim());
                registerParams.setQq(qq);
                registerParams.setWeChat(weChat);
                // The trimmed field text is handed to setPasswordEncrypt with no transformation in
                // this method.
                registerParams.setPasswordEncrypt(mEtPswd.getText().toString().trim());
                // QQ takes precedence: with both identities set, the type is "QQ", though both are
                // still attached.
                if (registerParams.getQq() != null) {
                    registerParams.setAccountRegisterType("QQ");
                } else if (registerParams.getWeChat() != null) {
                    registerParams.setAccountRegisterType("WECHAT");
                } else {
                    registerParams.setAccountRegisterType("PHONE");
                }
                // args from onRegisterClicked is never null, but "data" may be missing, which
                // gives a null city code.
                if (args != null) {
                    registerParams.setCityCode(args.getString("data"));
                }
                loader = new RegisterLoader(activity, ApiUrls.getRegisterUrl(), registerParams);
            } else if (id == ACTION_SEND_CODE) {
                SendMessageCodeParams params = new SendMessageCodeParams();
                params.setPhoneNumber(mEtPhone.getText().toString().trim());
                params.setAudio(false);
                loader = new SendMessageCodeLoader(activity, ApiUrls.getSendMessageCodeUrl(), params);
            } else if (id == ACTION_IS_REGISTERED) {
                // The phone number is part of the request URL.
                loader = new IsRegisterLoader(activity, ApiUrls.getIsRegisterUrl(mEtPhone.getText().toString().trim()));
            }

            // Any other id returns null.
            return loader;
        }

        @Override
        public boolean onBackPressed() {
            boolean shouldBack = true;
            // In bind mode a dialog is shown and false is returned. In register-button mode the
            // base finish runs and true is returned.
            if (!fromRegisterButton) {
                new AlertDialog.Builder(activity)
                        .setMessage("确定放弃注册吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", this::onDiscardConfirmed)
                        .show();
                shouldBack = false;
            } else {
                super.finishActivity();
            }
            return shouldBack;
        }

        @Override
        protected void finishActivity() {
            // Same confirmation as onBackPressed. The positive button calls super.finishActivity
            // so the dialog is not shown again.
            if (!fromRegisterButton) {
                new AlertDialog.Builder(activity)
                        .setMessage("确定放弃注册吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", this::onDiscardConfirmedFromDialog)
                        .show();
            } else {
                super.finishActivity();
            }
        }

        void onDiscardConfirmedFromDialog(DialogInterface dialog, int which) {
            super.finishActivity();
        }

        class SendCodeTimer extends CountDownTimer {

            public SendCodeTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onFinish() {
                mBtnGetVerifyCode.setText(getString(R.string.action_get_verifycode));
                // The flag is reset before recomputing, so the get-code button comes back only if
                // the trimmed phone still has 11 characters.
                canSendCode = true;
                updateButtonStates();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 12400 ms remaining shows "12".
                mBtnGetVerifyCode.setText(getString(R.string.send_text, String.valueOf(millisUntilFinished / 1000L)));
            }
        }

        class InputWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonStates();
            }
        }

        private void updateButtonStates() {
            // The get-code button checks only that the trimmed phone has 11 characters. Submit
            // uses isPhoneNumber on the untrimmed phone plus isSixDigits on the code, so the two
            // buttons can differ for the same text.
            if (mEtPhone.getText().toString().trim().length() == 11 && canSendCode) {
                mBtnGetVerifyCode.setEnabled(true);
                mRvGetVerifyCode.setEnabled(true);
            } else {
                mBtnGetVerifyCode.setEnabled(false);
                mRvGetVerifyCode.setEnabled(false);
            }
            if (CommonUtils.isPhoneNumber(mEtPhone.getText().toString()) && CommonUtils.isSixDigits
                    (mEtVerifyCode.getText().toString())) {
                mBtnSummit.setEnabled(true);
                mRvSubmit.setEnabled(true);
            } else {
                mBtnSummit.setEnabled(false);
                mRvSubmit.setEnabled(false);
            }
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (sendCodeTimer != null) {
                // Cancelling stops further onTick/onFinish calls, which would otherwise keep
                // writing to this fragment's views after it is destroyed.
                sendCodeTimer.cancel();
            }
        }
    }
}
