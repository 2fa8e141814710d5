/*
 * Shows the login screen as one fragment and carries each login attempt from input to result.
 * Password, QQ and WeChat attempts all run as loaders, and the loader id selects how
 * onCreateLoader fills the shared params object. QQ and WeChat first go through
 * ThirdPartyLoginHandler, whose outcome comes back as a LoginRequest event. On success
 * onLoadSuccess stores the session, starts the location-enable loader and posts Slot. The activity
 * then finishes either from onLoginSuccEvent or, when that loader exists, from onLoadResult, and
 * the origin passed in under "data" travels on to the register and quick-login screens.
 */
package me.ele.mars.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.account.QuickLoginActivity;
import me.ele.mars.android.account.RegisterActivity;
import me.ele.mars.android.account.ResetPswdActivity;
import me.ele.mars.android.me.AgreementActivity;
import me.ele.mars.android.me.usercenter.UserCenterActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.LoginRequest;
import me.ele.mars.event.Slot;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.LocationEnableLoader;
import me.ele.mars.loader.LoginLoader;
import me.ele.mars.manager.ThirdPartyLoginHandler;
import me.ele.mars.manager.TrackStarter;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.LocationEnableModel;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.request.LoginParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.track.TrackManager;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DeviceInfoFactory;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.AbleWatchEditText;

import retrofit2.Response;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity {

    /**
     * Held from initArguments until initViews hands it to the fragment, so initArguments must run
     * first; LoginFragment.onCreate reads this bundle without a null check.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(arguments);
        addFragmentAt(R.id.container, loginFragment, false);
    }


    @Override
    public void finish(){
        // Every finish also runs goBack, including the ones the fragment triggers on close or
        // after a login.
        super.finish();
        goBack();
    }

    @PageName(name="登陆页")
    public static class LoginFragment extends LoadFragment {

        /**
         * Built fresh by onCreateLoader for each login loader and read later by onLoadSuccess and
         * trackLoginResult, so those reads see the latest login attempt's values; it stays null
         * until the first login loader is created.
         */
        private LoginParams params;

        //密码登录
        private final static int LOGIN_PASSWORD = 0;
        /**
         * The three login ids share one result path in onLoadSuccess and are told apart there only
         * for the ACCOUNT0021 case.
         */
        private final static int LOGIN_QQ = 1;
        private final static int LOGIN_WECHAT = 2;
        /**
         * Kept apart from the login ids so that onCreateLoader leaves params alone, and
         * onLoadSuccess and onLoadResult can pick out this request.
         */
        private final static int LOADER_LOCATION_ENABLE = 17;

        /**
         * Origin screen, null when no "data" string was passed; forwarded by name so the
         * quick-login and register screens receive the same origin.
         */
        private UserCenterActivity.UserCenterFragment.From from;

        @Bind(R.id.rv_close) protected RippleView mClose;
        @Bind(R.id.rv_register) protected RippleView mRegister;
        @Bind(R.id.et_phone) protected EditText mPhone;
        @Bind(R.id.et_psw) protected AbleWatchEditText mPsw;
        @Bind(R.id.rv_login) protected RippleView mLogin;
        @Bind(R.id.btn_login) protected Button mBtnLogin;
        @Bind(R.id.rv_find) protected RippleView mFind;
        @Bind(R.id.rv_login_def) protected RippleView mLoginDef;
        @Bind(R.id.rv_weixin) protected RippleView mWeiXin;
        @Bind(R.id.rv_qq) protected RippleView mQQ;
        @Bind(R.id.iv_old_pwd_eyes) protected ImageView mOldPwdEyes;
        @Bind(R.id.rv_agreement) protected RippleView mAgreement;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            // A non-blank value must be the exact name of a From constant, since valueOf throws
            // IllegalArgumentException for any other string; a blank or missing value leaves from
            // null.
            String fromStr = bundle.getString("data");
            if (!CommonUtils.isBlank(fromStr)) {
                from = UserCenterActivity.UserCenterFragment.From.valueOf(fromStr);
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mPsw.setControlView(mOldPwdEyes);
            mLoginDef.setOnRippleCompleteListener(view1 -> onQuickLoginClicked(mLoginDef));
            mFind.setOnRippleCompleteListener(view1 -> onFindPasswordClicked(mFind));
            mWeiXin.setOnRippleCompleteListener(view1 -> onWechatLoginClicked(mWeiXin));
            mQQ.setOnRippleCompleteListener(view1 -> onQqLoginClicked(mQQ));
            mRegister.setOnRippleCompleteListener(view1 -> onRegisterClicked(mRegister));
            mLogin.setOnRippleCompleteListener(view1 -> onPasswordLoginClicked(mLogin));
            mClose.setOnRippleCompleteListener(view1 -> onCloseClicked(mClose));
            mAgreement.setOnRippleCompleteListener(LoginAgreementRippleListener.create(this));
            // Both fields share one watcher, which recomputes from both texts on every edit.
            mPhone.addTextChangedListener(textWatcher);
            mPsw.addTextChangedListener(textWatcher);
            // Starts disabled; the watcher turns the buttons on once both fields hold
            // non-whitespace text.
            setLoginEnabled(false);
        }

        final void onQuickLoginClicked(RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2435), null);
            Bundle bundle = new Bundle();
            // The origin is passed on only when one was given, so the quick-login screen gets no
            // "data" key otherwise.
            if (from != null) {
                bundle.putString("data", from.name());
            }
            goToOthers(QuickLoginActivity.class, bundle);
        }

        final void onFindPasswordClicked(RippleView rippleView) {
            goToOthers(ResetPswdActivity.class, new Bundle());
        }

        final void onWechatLoginClicked(RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2436), null);
            // The handler's result arrives later as a LoginRequest event, not as a return value,
            // and the dialog stays up until onThirdPartyLoginEvent or the following login load
            // dismisses it.
            loadingDialog.show();
            new ThirdPartyLoginHandler().loginWithWechat();

        }

        private void onQqLoginClicked(RippleView rippleView) {
            loadingDialog.show();
            new ThirdPartyLoginHandler().loginWithQQ();
        }

        private void onRegisterClicked(RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2433), null);
            Bundle bundle = new Bundle();
            // Marks the register screen as opened from this button, unlike the ACCOUNT0021 path in
            // onLoadSuccess, which sends a QQ or WeChat profile instead.
            bundle.putBoolean("isFromRegisterButton",true);
            if (from != null) {
                bundle.putString("data", from.name());
            }
            goToOthers(RegisterActivity.class, bundle);
        }

        void onPasswordLoginClicked(RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2434), null);
            // Only the password is checked here; the button itself is enabled only when the phone
            // field is non-blank too. No args are passed because onCreateLoader reads both fields
            // itself.
            if (!TextUtils.isEmpty(mPsw.getText().toString().trim())) {
                loadingDialog.show();
                loadWithNetworkCheck(LOGIN_PASSWORD, null, this);
            }
        }

        void onCloseClicked(RippleView rippleView) {
            // Goes through LoginActivity.finish, which also calls goBack.
            activity.finish();
        }

        void onAgreementClicked(RippleView rippleView) {
            goToOthers(AgreementActivity.class, new Bundle());
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
                savedInstanceState) {
            return inflater.inflate(R.layout.fragment_login_layout, container, false);
        }

        @Override
        protected void onErrorRetry(ValueHolder valueHolder) {

        }

        @Override
        protected void onErrorPageReady() {

        }

        private TextWatcher textWatcher = new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty: phone "13800000000" with
                // password "   " leaves both buttons disabled.
                boolean enabled = !TextUtils.isEmpty(mPhone.getText().toString().trim()) && !TextUtils.isEmpty(mPsw
                        .getText().toString().trim());
                setLoginEnabled(enabled);
            }
        };

        private void setLoginEnabled(boolean enabled) {
            // The ripple wrapper and the inner button are toggled together, while the click
            // listener sits on mLogin.
            mLogin.setEnabled(enabled);
            mBtnLogin.setEnabled(enabled);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            // The location-enable result only decides whether tracking starts; finishing the
            // activity for this id happens in onLoadResult.
            if(id==LOADER_LOCATION_ENABLE){
                LocationEnableModel    enableModel = (LocationEnableModel) response.body();
                // All four checks must pass, so a failed response, missing data or any flag other
                // than 1 skips TrackStarter.
                if (enableModel != null && enableModel.isSuccess() && enableModel.getData() != null && enableModel
                        .getData().getLocationEnable() == 1) {
                    new TrackStarter().start(activity);
                }
            }else{
                final LoginModel data = (LoginModel) response.body();
                // Dismissed before any branch, so the dialog closes for success, ACCOUNT0021 and
                // every other failure alike.
                loadingDialog.dismiss();
                if (data != null && data.isSuccess()) {
                    // The token and user are saved before Slot is posted, because onLoginSuccEvent
                    // finishes the activity when it receives Slot.
                    UserManager.getInstance().saveToken(data.getData().getToken());
                    UserManager.getInstance().saveUserInfo(data.getData().getUser());
                    // The location-enable request is chained only after a successful login, and
                    // started before Slot, so that onLoginSuccEvent leaves the finish to its
                    // answer. Returning here skips the failure tracking below.
                    loadWithNetworkCheck(LOADER_LOCATION_ENABLE, null, this);
                    EventBus.getDefault().post(new Slot());
                    return;
                }

                // A null body falls through to failure tracking. For ACCOUNT0021 the QQ and WeChat
                // cases take the profile from params, which onCreateLoader filled for this same
                // id, and hand it to the register screen. None of the three cases records a failed
                // login.
                if (data != null && "ACCOUNT0021".equals(data.code)) {
                    Bundle arg = new Bundle();
                    switch (id) {
                        case LOGIN_PASSWORD:
                            Toaster.postToast(data.msg);
                            break;
                        case LOGIN_QQ:
                            arg.putSerializable("qq", params.getQq());
                            if (from != null) {
                                arg.putString("data", from.name());
                            }
                            goToOthers(RegisterActivity.class, arg);
                            break;
                        case LOGIN_WECHAT:
                            arg.putSerializable("wechat", params.getWeChat());
                            if (from != null) {
                                arg.putString("data", from.name());
                            }
                            goToOthers(RegisterActivity.class, arg);
                            break;
                    }

                    return;
                }
                // Reached for a null body, for an unsuccessful reply with any other code, or for a
                // success on an id with no case above.
                trackLoginResult(false);//登录失败
            }
        }

        public void trackLoginResult(boolean isSuccess) {
            // Each check compares the same type string, and a type matching none of the four keeps
            // this initial label. params must already have been set by onCreateLoader, or reading
            // it throws NullPointerException.
            String loginMethod = "";

            if ("USERANDPWD".equals(params.getAccountLoginType())) {
                loginMethod = "密码";
            }
            if ("QQ".equals(params.getAccountLoginType())) {
                loginMethod = "QQ登录";
            }
            if ("WECHAT".equals(params.getAccountLoginType())) {
                loginMethod = "微信登录";
            }
            if ("PHONE".equals(params.getAccountLoginType())) {
                loginMethod = "短信验证码";
            }
            TrackManager.getInstance().trackLogin(isSuccess, loginMethod);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Stays null for any id not handled in the switch.
            BaseLoader loader = null;
            // Every login call replaces params with a fresh object carrying the stored hash value
            // and the current device info. The location-enable call keeps the login's params, which
            // trackLoginResult reads when Slot follows it.
            if (id != LOADER_LOCATION_ENABLE) {
                params = new LoginParams();
                LoginParams.Device device = DeviceInfoFactory.create();
                params.setHashValue(PreferenceStore.getHashValue());
                params.setDevice(device);
            }
            switch (id) {
                case LOGIN_PASSWORD:
                    params.setAccountName(mPhone.getText().toString().trim());
                    params.setPasswordEncrypt(mPsw.getText().toString().trim());
                    params.setAccountLoginType("USERANDPWD");
                    loader = new LoginLoader(activity, ApiUrls.getLoginUrl(), params);
                    break;
                case LOGIN_QQ:
                    // Without args the QQ object and account name stay unset, but the request is
                    // still sent with the device info and hash value.
                    if (args != null) {
                        // The "data" entry is whatever onThirdPartyLoginEvent stored from
                        // event.getPlatform(); any type other than LoginParams.QQ makes this cast
                        // throw ClassCastException.
                        LoginParams.QQ qq = (LoginParams.QQ) args.getSerializable("data");
                        params.setQq(qq);
                        params.setAccountName(qq.getUuId());
                        params.setAccountLoginType("QQ");
                    }
                    loader = new LoginLoader(activity, ApiUrls.getLoginUrl(), params);
                    break;
                case LOGIN_WECHAT:
                    if (args != null) {
                        LoginParams.WeChat weChat = (LoginParams.WeChat) args.getSerializable("data");
                        params.setWeChat(weChat);
                        params.setAccountName(weChat.getUuId());
                        params.setAccountLoginType("WECHAT");
                    }
                    loader = new LoginLoader(activity, ApiUrls.getLoginUrl(), params);
                    break;
                case LOADER_LOCATION_ENABLE:
                    // Built without params, so this request carries none of the login data.
                    loader = new LocationEnableLoader(activity,ApiUrls.getLocationEnableUrl());
                    break;
            }
            return loader;
        }

        /**
         * Finishing destroys the loaders, so while this screen's location-enable request runs, the
         * activity finishes once it has answered.
         */
        @Override
        public void onLoadResult(Loader<Response> loader, Response response) {
            super.onLoadResult(loader, response);
            // Only the location-enable id finishes here; the login ids leave finishing to
            // onLoginSuccEvent.
            if (loader.getId() == LOADER_LOCATION_ENABLE) {
                activity.finish();
            }
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onLoginSuccEvent(Slot slot) {
            // Asks the loader manager rather than a flag, so the activity also finishes here when
            // the location-enable request was never created.
            if (getLoaderManager().getLoader(LOADER_LOCATION_ENABLE) == null) {
                activity.finish();
            }
            // Runs in both cases and reads params as the latest login loader left them.
            trackLoginResult(true);
        }


        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onThirdPartyLoginEvent(LoginRequest event) {
            // Only types 2, 3 and 4 are handled; any other type, or type 2 with an account
            // matching neither platform name, does nothing.
            switch (event.getType()) {
                case 2:
                    if (QQ.NAME.equals(event.getAccount())) {
                        Bundle arg = new Bundle();
                        // The platform object is stored under "data", the key onCreateLoader casts
                        // back to LoginParams.QQ or LoginParams.WeChat.
                        arg.putSerializable("data", event.getPlatform());
                        loadWithNetworkCheck(LoginFragment.LOGIN_QQ, arg, this);
                        return;
                    }

                    if (Wechat.NAME.equals(event.getAccount())) {
                        Bundle arg = new Bundle();
                        arg.putSerializable("data", event.getPlatform());
                        loadWithNetworkCheck(LoginFragment.LOGIN_WECHAT, arg, this);
                        return;
                    }
                    break;
                case 3:
                    Toaster.postToast(getString(R.string.login_third_cancle));
                    // Types 3 and 4 end the attempt here, so the dialog shown by the click handler
                    // is dismissed after the message is posted.
                    loadingDialog.dismiss();
                    break;
                case 4:
                    Toaster.postToast(getString(R.string.login_third_error));
                    loadingDialog.dismiss();
                    break;

            }
        }

    }

}
