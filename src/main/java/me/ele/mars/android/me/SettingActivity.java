/*
 * Shows the account settings screen; the activity only places a SettingFragment in its container.
 * The fragment fills phone, password, pay-password and WeChat/QQ rows, sends taps to other screens
 * or PayPasswordManager, and runs logout and third-party bind or unbind through loaders. A
 * BindRequest event starts the bind loader; onCreateLoader chooses bind or unbind from the cached
 * UserInfo and stores the choice in bindAction, which onLoadSuccess reads to update flags, save
 * the user and redraw labels. The pay-password row stays hidden until a LabelHolder event answers
 * the check made in onResume.
 */
package me.ele.mars.android.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.android.account.ResetPswdActivity;
import me.ele.mars.android.me.usercenter.BindingPhoneNumActivity;
import me.ele.mars.android.me.usercenter.ChangeBindActivity;
import me.ele.mars.android.me.usercenter.ModifyPwdActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.event.BindRequest;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.event.Spare;
import me.ele.mars.event.UserInfoChangedEvent;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BindThirdPartyLoader;
import me.ele.mars.loader.LogoutLoader;
import me.ele.mars.loader.UnBindThirdPartyLoader;
import me.ele.mars.manager.PayPasswordManager;
import me.ele.mars.manager.ThirdPartyLoginHandler;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.BindStateModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.request.BindParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.ActionSheet;

import retrofit2.Response;

public class SettingActivity extends BaseActivity {

    @Override
    public void initViews() {
        // Puts a new SettingFragment into R.id.container; all settings logic lives in that
        // fragment.
        addFragmentAt(R.id.container, new SettingFragment(), false);
    }

    @PageName(name = "设置")
    @TrackPageName(name = "500")
    public static class SettingFragment extends LoadFragment implements ActionSheet.a {

        /**
         * These values double as loader ids and as values of bindAction. Bind and unbind requests
         * both start with id BIND_ACTION; whether the request unbinds is decided later in
         * onCreateLoader.
         */
        private static final int BIND_ACTION = 0;
        private static final int UNBIND_ACTION = 1;
        private static final int LOGOUT_ACTION = 2;

        /**
         * These fields are filled by the generated ViewBinder when the view is bound and set back
         * to null on unbind, so they are usable only between those two calls.
         */
        @Bind(R.id.rv_bindingphonenum)
        protected RippleView mRvBindPhone;
        @Bind(R.id.tv_phoneNum)
        protected TextView mTvPhoneNum;
        @Bind(R.id.tv_title_set_pwe)
        protected TextView mTvSetPwdTitle;
        @Bind(R.id.tv_content_set_pwd)
        protected TextView mTvSetPwdContent;
        @Bind(R.id.rv_logout)
        protected RippleView mRvLogout;
        @Bind(R.id.rv_setting_pwd)
        protected RippleView mRvSettingPwd;
        @Bind(R.id.rv_setting_pay_pwd)
        protected RippleView mRvPayPsw;
        @Bind(R.id.rv_wechat)
        protected RippleView mRvWeChat;
        @Bind(R.id.tv_wechat)
        protected TextView mTvWeChat;
        @Bind(R.id.rv_qq)
        protected RippleView mRvQQ;
        @Bind(R.id.tv_qq)
        protected TextView mTvQQ;
        @Bind(R.id.tv_content_state)
        protected TextView payPswState;

        /**
         * Taken in onCreateView, so the phone checks in the click handlers rely on the view having
         * been created.
         */
        private UserManager userManager;
        /**
         * Written by onCreateLoader and read by onLoadSuccess; a second load started before the
         * first result arrives overwrites it.
         */
        private int bindAction;
        private ThirdPartyLoginHandler bindHelper = new ThirdPartyLoginHandler();
        /**
         * Snapshot taken in onViewCreated; bind flags and havePwd are changed on this object and
         * then stored, while refreshAccountInfo reads the user from UserManager again instead.
         */
        private UserInfo userInfo;
        /**
         * Last pay-state label received for this fragment, such as "2050", "2047" or "0000";
         * onPayPswClick branches on it.
         */
        private String trackCode;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            userManager = UserManager.getInstance();
            return inflater.inflate(R.layout.fragment_setting, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            userInfo = UserManager.getInstance().getUserInfo();
            mRvLogout.setOnRippleCompleteListener(me.ele.mars.android.me.SettingFragmentRippleListener.create(this));
            mRvBindPhone.setOnRippleCompleteListener(me.ele.mars.android.me.SettingFragmentRippleListenerTwo.create(this));
            mRvSettingPwd.setOnRippleCompleteListener(me.ele.mars.android.me.SettingFragmentRippleListenerFour.create(this));
            mRvPayPsw.setOnRippleCompleteListener(me.ele.mars.android.me.SettingFragmentRippleListenerThree.create(this));
            mRvWeChat.setOnRippleCompleteListener(me.ele.mars.android.me.SettingFragmentRippleListenerFive.create(this));
            mRvQQ.setOnRippleCompleteListener(me.ele.mars.android.me.SettingFragmentRippleListenerSix.create(this));
            // Hidden until onPayStateEvent gets the state for this fragment, so the pay row cannot
            // be tapped before trackCode has been set.
            mRvPayPsw.setVisibility(View.GONE);
            // Fills the phone and password rows now; the bind labels are drawn in onResume.
            refreshAccountInfo();
        }

        final void onLogoutClick(RippleView v) {
            // The dialog is closed in onLoadSuccess; the activity finishes only when the server
            // reports success.
            loadingDialog.show();
            // LOGOUT_ACTION makes onCreateLoader build a LogoutLoader, so no args are needed.
            loadWithNetworkCheck(LOGOUT_ACTION, null, this);
        }

        /**
         * A user with a valid phone goes to change the binding; otherwise track event 2456 is
         * logged and the bind-phone screen opens.
         */
        final void onBindPhoneClick(RippleView v) {
            if (userManager.hasValidPhone()) {
                goToOthers(ChangeBindActivity.class);
            } else {
                TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2456), null);
                goToOthers(BindingPhoneNumActivity.class);
            }
        }

        /**
         * Event 2458 is tracked on every tap. Without a valid phone the user binds one first; with
         * a phone and a password the modify screen opens; with a phone but no password
         * ResetPswdActivity opens with the phone forced and the title set.
         */
        void onSettingPwdClick(RippleView v) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2458), null);
            if (userManager.hasValidPhone()) {
                if (UserManager.getInstance().getUserInfo().isHavePwd()) {
                    goToOthers(ModifyPwdActivity.class);
                } else {
                    Bundle args = new Bundle();
                    args.putString("forcePhone", UserManager.getInstance().getUserInfo().getPhonenum());
                    args.putString("title", "设置密码");
                    goToOthers(ResetPswdActivity.class, args);
                }
            } else {
                goToOthers(BindingPhoneNumActivity.class);
            }
        }

        /**
         * "2050" tracks event 2459 and starts setting a pay password, "2047" shows a toast and
         * sends the user to bind a phone, and "0000" offers the edit options in an action sheet
         * when a pay password exists or starts setting one otherwise. Any other code does nothing.
         */
        void onPayPswClick(RippleView v) {

            switch (trackCode) {
                case "2050":
                    TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2459), null);
                    PayPasswordManager.getInstance().setPassword(getActivity());
                    break;
                case "2047":
                    Toaster.postResToast(R.string.content_login_pwd);
                    goToOthers(BindingPhoneNumActivity.class);
                    break;
                case "0000":
                    if (PayPasswordManager.getInstance().hasPayPassword()) {
                        // The sheet style is applied to the host activity's theme before the sheet
                        // is built.
                        activity.setTheme(R.style.ActionSheetStyle);
                        // a(ActionSheet, int) below turns the chosen index into the matching
                        // PayPasswordManager call.
                        ActionSheet.a(getActivity(), getActivity().getSupportFragmentManager())
                                .a(R.string.action_cancel)
                                .a(getString(R.string.paypsw_edit_oldpsw), getString(R.string.paypsw_edit_phone)).a(true).a(this).b();
                    } else {
                        PayPasswordManager.getInstance().setPassword(getActivity());//没有支付密码
                    }
                    break;
            }
        }

        /**
         * When WeChat is not yet bound, authorisation starts at once; when it is bound, a confirm
         * dialog is shown instead of unbinding straight away.
         */
        void onWeChatClick(RippleView v) {
            if (!userInfo.isBindWechat()) {
                TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2457), null);
                // Blocks a second tap while the request runs; onLoadSuccess (or a cancelled or
                // failed authorisation) re-enables both the WeChat and QQ rows.
                mRvWeChat.setClickable(false);
                loadingDialog.show();
                bindHelper.bindWechat();
            } else {
                DialogHelper.buildConfirmDialogText(activity, "", getString(R.string.dialog_unbind_text, "微信"),
                        me.ele.mars.android.me.SettingFragmentDialogListenerTwo.create(this)).show();
            }
        }

        /**
         * Locks the WeChat row like the bind path; onLoadSuccess unlocks it for success and
         * failure bodies alike.
         */
        final void onWeChatUnbindConfirm(DialogInterface dialog, int which) {
            mRvWeChat.setClickable(false);
            loadingDialog.show();
            bindHelper.postBindWechat();
        }

        /**
         * Same flow as onWeChatClick but for QQ; no tracking event is logged on this path.
         */
        void onQQClick(RippleView v) {
            if (!userInfo.isBindQQ()) {
                // Re-enabled in onLoadSuccess (or on a cancelled or failed authorisation), together
                // with the WeChat row.
                mRvQQ.setClickable(false);
                loadingDialog.show();
                bindHelper.bindQQ();
            } else {
                DialogHelper.buildConfirmDialogText(activity, "", getString(R.string.dialog_unbind_text, "QQ"),
                        me.ele.mars.android.me.SettingFragmentDialogListener.create(this)).show();
            }
        }

        /**
         * Mirrors onWeChatUnbindConfirm for the QQ row.
         */
        void onQQUnbindConfirm(DialogInterface dialog, int which) {
            mRvQQ.setClickable(false);
            loadingDialog.show();
            bindHelper.postBindQQ();
        }

        /**
         * Only runs with a valid phone; without one the rows keep their layout text. Example: a
         * user with a phone and a password gets the masked number, a black title and the modify
         * label.
         */
        private void refreshAccountInfo() {
            if (userManager.hasValidPhone()) {
                UserInfo user = UserManager.getInstance().getUserInfo();
                CommonUtils.setTextIfNotEmpty(mTvPhoneNum, TextHelper.maskPhone(user.getPhonenum()));
                mTvSetPwdTitle.setTextColor(ResourceUtils.getColor(R.color.font_black));
                mTvSetPwdContent.setText(user.isHavePwd() ? getString(R.string.action_modify_pwd) : getString(R.string.action_setting_pwd));
            }
        }

        @Override
        public void onResume() {
            // Runs on each return to the screen, so the pay state is asked for again and the bind
            // labels are redrawn from the cached userInfo.
            super.onResume();
            registerPayCallback();
            refreshBindState();
        }

        private void refreshBindState() {
            // Skipped when no user was cached, leaving the labels as inflated.
            if (userInfo != null) {
                updateWeChatState(userInfo.isBindWechat());
                updateQQState(userInfo.isBindQQ());
            }
        }

        private void registerPayCallback() {
            // hashCode() tags the request with this fragment instance; onPayStateEvent drops
            // LabelHolder events carrying any other value.
            PayPasswordManager.getInstance().checkPayPassword(hashCode());
        }

        private void updatePayPswState(boolean bindPay) {
            payPswState.setText(bindPay ? R.string.action_modify_pwd : R.string.action_setting_pwd);
        }

        private void updateWeChatState(boolean isBind) {
            // The label names the action a tap would take: unbind when bound, bind when not.
            mTvWeChat.setText(isBind ? R.string.unbind : R.string.bind);
        }

        private void updateQQState(boolean isBind) {
            mTvQQ.setText(isBind ? R.string.unbind : R.string.bind);
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {
        }

        @Override
        protected void onErrorPageReady() {
        }

        /**
         * Closes the loading dialog for every result first. For bind requests both third-party
         * rows are unlocked before the body is checked, so a failed body still frees them; on
         * success the flag named by the server's returned type is set or cleared according to
         * bindAction. Example: bindAction UNBIND_ACTION with type "QQ" clears isBindQQ and shows
         * the QQ unbind toast.
         */
        @Override
        protected void onLoadSuccess(int action, Response response) {

            loadingDialog.dismiss();

            if (action == LOGOUT_ACTION) {
                BaseModel model = (BaseModel) response.body();
                if (model != null && model.isSuccess()) {
                    UserManager.getInstance().logoutAndNotify();
                    activity.finish();
                }
            } else {
                BindStateModel model = (BindStateModel) response.body();
                mRvWeChat.setClickable(true);
                mRvQQ.setClickable(true);

                if (model != null && model.isSuccess()) {
                    if (bindAction == BIND_ACTION) {
                        if ("QQ".equals(model.getData().getBindThirdPartyType())) {
                            userInfo.setBindQQ(true);
                            Toaster.postToast("QQ" + getString(R.string.toast_authorize_bind_succ));
                        } else if ("WECHAT".equals(model.getData().getBindThirdPartyType())) {
                            userInfo.setBindWechat(true);
                            Toaster.postToast("微信" + getString(R.string.toast_authorize_bind_succ));
                        }
                    } else { // unbind
                        if ("QQ".equals(model.getData().getBindThirdPartyType())) {
                            userInfo.setBindQQ(false);
                            Toaster.postToast("QQ" + getString(R.string.toast_authorize_unbind_succ));
                        } else if ("WECHAT".equals(model.getData().getBindThirdPartyType())) {
                            userInfo.setBindWechat(false);
                            Toaster.postToast("微信" + getString(R.string.toast_authorize_unbind_succ));
                        }
                    }

                    // Runs on every successful bind result, even when the returned type is neither
                    // QQ nor WECHAT.
                    new ThirdPartyLoginHandler().removeAccounts();
                    UserManager.getInstance().saveUserInfo(userInfo);
                    refreshBindState();
                }
            }
        }

        /**
         * Any id other than LOGOUT_ACTION is treated as a bind request and needs a BindParams
         * under "data" in args. Returns null when that is missing or its type is neither "WECHAT"
         * nor "QQ". Sets bindAction as a side effect, which onLoadSuccess relies on.
         */
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            if (id == LOGOUT_ACTION) {
                bindAction = id;
                return new LogoutLoader(activity, ApiUrls.getLogoutUrl());
            } else {
                BindParams params = (BindParams) args.getSerializable("data");
                if (params == null) {
                    return null;
                } else if ("WECHAT".equals(params.getBindType())) {
                    return createWeChatBindLoader(params);
                } else if ("QQ".equals(params.getBindType())) {
                    return createQqBindLoader(params);
                }
            }
            return null;
        }

        /**
         * The direction comes from the cached flag, not from the request: with isBindQQ true the
         * params go to UnBindThirdPartyLoader and bindAction becomes UNBIND_ACTION (1); otherwise
         * BindThirdPartyLoader and BIND_ACTION (0). Both use the same URL.
         */
        @NonNull
        private Loader createQqBindLoader(BindParams params) {
            BaseLoader<Response> loader;
            if (userInfo.isBindQQ()) {
                bindAction = UNBIND_ACTION;
                loader = new UnBindThirdPartyLoader(activity, ApiUrls.getBindThirdPartyUrl(), params);
            } else {
                bindAction = BIND_ACTION;
                loader = new BindThirdPartyLoader(activity, ApiUrls.getBindThirdPartyUrl(), params);
            }
            return loader;
        }

        /**
         * Same choice as createQqBindLoader, keyed on isBindWechat instead.
         */
        @NonNull
        private Loader createWeChatBindLoader(BindParams params) {
            BaseLoader<Response> loader;
            if (userInfo.isBindWechat()) {
                bindAction = UNBIND_ACTION;
                loader = new UnBindThirdPartyLoader(activity, ApiUrls.getBindThirdPartyUrl(), params);
            } else {
                bindAction = BIND_ACTION;
                loader = new BindThirdPartyLoader(activity, ApiUrls.getBindThirdPartyUrl(), params);
            }
            return loader;
        }

        @Override
        public void a(ActionSheet actionSheet, boolean isCancel) {
        }

        /**
         * Index 0 calls editPassword and index 1 calls forgetPassword; other indexes are ignored.
         */
        @Override
        public void a(ActionSheet actionSheet, int other) {
            switch (other) {
                case 0:
                    PayPasswordManager.getInstance().editPassword(getActivity());
                    break;
                case 1:
                    PayPasswordManager.getInstance().forgetPassword(getActivity());
                    break;
            }
        }

        /**
         * Any Spare event marks the login password as set: the row switches to the modify label,
         * and the cached user is updated and handed to GlobalDataManager rather than saved through
         * UserManager.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onPasswordSet(Spare spare) {
            mTvSetPwdContent.setText(getString(R.string.action_modify_pwd));
            userInfo.setHavePwd(true);
            GlobalDataManager.getInstance().setUser(userInfo);
        }

        /**
         * Redraws the phone and password rows from UserManager's current user.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onUserInfoChanged(UserInfoChangedEvent event) {
            refreshAccountInfo();
        }

        /**
         * Only events whose size equals this fragment's hashCode are taken. "2050" and "2047" show
         * the row with the set label, "0000" shows it with the label chosen by hasPayPassword, and
         * any other label hides it. The label stays in trackCode for onPayPswClick.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onPayStateEvent(LabelHolder holder) {
            if (holder.getSize() == hashCode()) {
                trackCode = holder.getLabel();
                switch (trackCode) {
                    case "2050":
                        updatePayPswState(false);
                        mRvPayPsw.setVisibility(View.VISIBLE);
                        break;
                    case "2047":
                        updatePayPswState(false);
                        mRvPayPsw.setVisibility(View.VISIBLE);
                        break;
                    case "0000":
                        mRvPayPsw.setVisibility(View.VISIBLE);
                        updatePayPswState(PayPasswordManager.getInstance().hasPayPassword());
                        break;
                    default:
                        mRvPayPsw.setVisibility(View.GONE);
                        break;
                }
            }
        }

        /**
         * Type 2 carries the bind params: they go under "data" and the load starts with id
         * BIND_ACTION, which onCreateLoader turns into a bind or an unbind. Types 3 and 4 show
         * their own toast, close the loading dialog and unlock both rows. Other types are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onAuthorizeEvent(BindRequest request) {
            switch (request.getType()) {
                case 2:
                    Toaster.postToast(getString(R.string.authorize_bind_ing));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", request.getParams());
                    loadWithNetworkCheck(BIND_ACTION, bundle, this);
                    break;
                case 3:
                    Toaster.postToast(getString(R.string.authorize_bind_cancel));
                    loadingDialog.dismiss();
                    mRvWeChat.setClickable(true);
                    mRvQQ.setClickable(true);
                    break;
                case 4:
                    Toaster.postToast(getString(R.string.authorize_bind_error));
                    loadingDialog.dismiss();
                    mRvWeChat.setClickable(true);
                    mRvQQ.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }
}
