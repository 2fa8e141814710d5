/*
 * Runs the SMS-code login screen: the activity keeps its launch bundle and hands it to a
 * DefaultLoginFragment placed in R.id.container. The fragment drives three requests through one
 * loader callback: the submit ripple starts a login, and onCreateLoader builds each request from
 * the shared verification-code fragment, the stored hash value and device info. In onLoadSuccess,
 * a successful login stores the token and user and posts a Slot event, then starts a
 * location-enable check, and onLoadResult closes the activity when that check answers. The
 * response code "ACCOUNT0021" turns the login into a registration with the same phone and code,
 * and a successful registration reopens UserCenterActivity when a "from" value was given.
 */
package me.ele.mars.android.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.android.me.AccountBaseFragment;
import me.ele.mars.android.me.usercenter.UserCenterActivity;
import me.ele.mars.event.Slot;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.TrackStarter;
import me.ele.mars.manager.UserManager;
import me.ele.mars.track.TrackManager;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DeviceInfoFactory;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.loader.LocationEnableLoader;
import me.ele.mars.loader.LoginLoader;
import me.ele.mars.loader.RegisterLoader;
import me.ele.mars.model.LocationEnableModel;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.request.LoginParams;
import me.ele.mars.model.request.RegisterParams;

import retrofit2.Response;

public class QuickLoginActivity extends BaseActivity {
    /**
     * Launch bundle saved by initArguments and handed unchanged to the login fragment in
     * initViews; the fragment reads its "data" entry.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle intent) {
        this.arguments = intent;
    }

    @Override
    public void initViews() {
        DefaultLoginFragment fragment = new DefaultLoginFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "短信验证码登录")
    public static class DefaultLoginFragment extends AccountBaseFragment {
        /**
         * Loader ids for this fragment. Each id selects both the loader built in onCreateLoader
         * and the branch taken in onLoadSuccess, so the three values must stay distinct.
         */
        private static final int ACTION_LOGIN = 0x01;
        private static final int ACTION_REGISTER = 0x02;
        private static final int ACTION_LOCATION_ENABLE = 0x11;
        /**
         * Constant named by the "data" argument, or null when that argument is blank. After a
         * successful registration its name is sent on to UserCenterActivity.
         */
        private UserCenterActivity.UserCenterFragment.From from;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String from = getArguments().getString("data");
            if (!CommonUtils.isBlank(from)) {
                // valueOf throws IllegalArgumentException for a non-blank string that names no
                // constant, so callers must pass an exact constant name.
                this.from = UserCenterActivity.UserCenterFragment.From.valueOf(from);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_account_base, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mBtnSubmit.setText(getString(R.string.action_login));
            // The login request starts only when the ripple animation completes, not on the touch
            // itself.
            mRvSubmit.setOnRippleCompleteListener(this::onLoginClicked);

        }

        void onLoginClicked(RippleView view) {
            loadWithNetworkCheck(ACTION_LOGIN, null, this);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            // onCreateLoader shows this dialog for every loader, so each result closes it before
            // any branch runs.
            loadingDialog.dismiss();
            if (id == ACTION_LOGIN) {
                LoginModel model = (LoginModel) response.body();
                if (model != null && model.isSuccess()) {
                    UserManager.getInstance().saveToken(model.getData().getToken());
                    UserManager.getInstance().saveUserInfo(model.getData().getUser());
                    EventBus.getDefault().post(new Slot());
                    // The location-enable check is started first, and the activity finishes once
                    // it has answered (see onLoadResult), as finishing destroys its loader; when
                    // the check does not start (no network) the activity finishes at once.
                    loadWithNetworkCheck(ACTION_LOCATION_ENABLE, null, DefaultLoginFragment.this);
                    // The fragment finishes at once only when no location-enable loader exists
                    // after the call above. Otherwise onLoadResult finishes it when that loader
                    // answers.
                    if (getLoaderManager().getLoader(ACTION_LOCATION_ENABLE) == null) {
                        activity.finish();
                    }

                    // finish() does not end this method, so the success is still tracked after the
                    // activity has been told to close.
                    TrackManager.getInstance().trackLogin(true, "短信验证码");
                } else if (model != null && "ACCOUNT0021".equals(model.code)) {
                    // this response code makes the login fall back to registration
                    Bundle bundle = new Bundle();
                    // City code goes in only when both the location and its city are known. With
                    // an empty bundle, onCreateLoader still receives non-null args, and
                    // getString("data") then sets a null city code.
                    if (GlobalDataManager.getInstance().getLocation() != null && GlobalDataManager.getInstance()
                            .getLocation().getCity() != null) {
                        bundle.putString("data", GlobalDataManager.getInstance().getLocation().getCity().getCode());
                    }
                    // The registration reuses the phone and verification code typed for the login;
                    // onCreateLoader reads them again from verifyCodeFragment.
                    loadWithNetworkCheck(ACTION_REGISTER, bundle, DefaultLoginFragment.this);
                } else {
                    TrackManager.getInstance().trackLogin(false, "短信验证码");
                }

            } else if (id == ACTION_REGISTER) {
                LoginModel model = (LoginModel) response.body();
                if (model != null && model.isSuccess()) {
                    UserManager.getInstance().saveToken(model.getData().getToken());
                    UserManager.getInstance().saveUserInfo(model.getData().getUser());
                    EventBus.getDefault().post(new Slot());
                    // With from set, UserCenterActivity is opened with from's name under "data".
                    // The activity finishes in both cases.
                    if (from != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", from.name());
                        goToOthers(UserCenterActivity.class, bundle);
                    }
                    activity.finish();
                    TrackManager.getInstance().trackRegister(true, (String) null);
                } else {
                    TrackManager.getInstance().trackRegister(false, (String) null);
                }
            } else if (id == ACTION_LOCATION_ENABLE) {
                LocationEnableModel model = (LocationEnableModel) response.body();
                if (model != null && model.isSuccess()) {
                    if (model.getData() != null) {
                        // Only a locationEnable value of 1 starts the TrackStarter. Null data, any
                        // other value or an unsuccessful response does nothing here, and closing
                        // is left to onLoadResult.
                        if (model.getData().getLocationEnable() == 1) {
                            TrackStarter starter = new TrackStarter();
                            starter.start(activity);
                        }
                    }
                }
            }
        }

        @Override
        public void onLoadResult(Loader<Response> loader, Response response) {
            super.onLoadResult(loader, response);
            // The finish is keyed on the loader id alone, not on the response, so an unsuccessful
            // location check still closes the activity once this callback runs.
            if (loader.getId() == ACTION_LOCATION_ENABLE) {
                activity.finish();
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            loadingDialog.show();
            BaseLoader loader = null;
            if (id == ACTION_LOGIN) {
                LoginParams loginParams = new LoginParams();
                LoginParams.Device device = DeviceInfoFactory.create();
                // Phone and code are read from verifyCodeFragment when the loader is created, not
                // when the button was pressed.
                loginParams.setAccountName(verifyCodeFragment.getPhone());
                loginParams.setVerificationCode(verifyCodeFragment.getVerificationCode());
                // Hash value last stored in PreferenceStore; RegisterFragment writes it after a
                // successful send-code response.
                loginParams.setHashValue(PreferenceStore.getHashValue());
                loginParams.setDevice(device);
                loginParams.setAccountLoginType("PHONE");
                loader = new LoginLoader(activity, ApiUrls.getLoginUrl(), loginParams);
            } else if (id == ACTION_REGISTER) {
                RegisterParams registerParams = new RegisterParams();
                registerParams.setAccountName(verifyCodeFragment.getPhone());
                registerParams.setDevice(DeviceInfoFactory.create());
                registerParams.setHashValue(PreferenceStore.getHashValue());
                registerParams.setVerificationCode(verifyCodeFragment.getVerificationCode());
                registerParams.setAccountRegisterType("PHONE");
                if (args != null) {
                    registerParams.setCityCode(args.getString("data"));
                }
                loader = new RegisterLoader(activity, ApiUrls.getRegisterUrl(), registerParams);
            } else if (id == ACTION_LOCATION_ENABLE) {
                loader = new LocationEnableLoader(activity, ApiUrls.getLocationEnableUrl());
            }
            // An id other than the three actions leaves loader null, and null is returned.
            return loader;

        }
    }
}
