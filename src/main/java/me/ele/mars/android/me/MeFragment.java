package me.ele.mars.android.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.eleme.mars.elebadger.ShortcutBadger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.android.me.bankcard.WithdrawCashActivity;
import me.ele.mars.android.me.usercenter.BindingPhoneNumActivity;
import me.ele.mars.android.me.usercenter.UserCenterActivity;
import me.ele.mars.android.notification.NotificationMainListActivity;
import me.ele.mars.android.payment.MyWalletActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.event.CountHolder;
import me.ele.mars.event.Gap;
import me.ele.mars.event.Husk;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.event.TextHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BalanceLoader;
import me.ele.mars.loader.CheckMessageLoader;
import me.ele.mars.loader.UserInfoLoader;
import me.ele.mars.manager.PayPasswordManager;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BalanceModel;
import me.ele.mars.model.HaveReadModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.enums.UserStatus;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DensityUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

/**
 * Profile tab. It shows the login state, the masked phone, the auth status, the balance and the
 * unread count, and sends menu taps either to their page or to login.
 */
@TrackPageName(name = "493")
public class MeFragment extends LoadFragment {
    @Bind(R.id.layout_userinfo)
    protected LinearLayout mLayoutUserInfo;
    @Bind(R.id.tv_username)
    protected TextView mTvNickName;
    @Bind(R.id.tv_phoneNum)
    protected TextView mTvPhoneNum;
    @Bind(R.id.rv_mycollection)
    protected RippleView mRvFavorite;
    @Bind(R.id.rv_my_wallet)
    protected RippleView mRvMyWallet;
    @Bind(R.id.iv_avatar)
    protected ImageView mAvatar;
    @Bind(R.id.rv_feedback)
    protected RippleView mRvFeedback;
    @Bind(R.id.rv_about)
    protected RippleView mRvAbout;
    @Bind(R.id.rv_setting)
    protected RippleView mRvSetting;
    @Bind(R.id.tv_login)
    protected TextView mTvLogin;
    // 个人中心点击进入消息中心,
    @Bind(R.id.rv_notify)
    protected RippleView mNotify;
    @Bind(R.id.tv_msg_remind)
    protected TextView mRemind;

    @Bind(R.id.tv_balance)
    protected TextView tvBalance;
    @Bind(R.id.rv_withdraw)
    protected RippleView rvWithdraw;
    @Bind(R.id.btn_withdraw)
    protected Button btnWithdraw;
    @Bind(R.id.tv_auth)
    protected TextView tvAuth;
    @Bind(R.id.ll_balance)
    protected LinearLayout mLlBalance;

    /**
     * Loader ids. onCreateLoader and onLoadSuccess both branch on these, so the two values must
     * stay distinct.
     */
    private static final int REQUEST_USER_INFO = 1;
    private static final int REQUEST_BALANCE = 2;
    /**
     * Unread-message check; the 0x10000000 bit keeps a failed check from showing a toast.
     */
    private static final int REQUEST_CHECK_MESSAGE = 0x10000003;
    /**
     * Last balance from the server. It starts at 0, so the first render shows 0.00 with withdraw
     * disabled until the balance response arrives.
     */
    private double balance = 0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init views
        mRvFeedback.setOnRippleCompleteListener(this::openFeedback);
        mRvAbout.setOnRippleCompleteListener(this::openAbout);
        mRvSetting.setOnRippleCompleteListener(this::openSettings);
        mRvMyWallet.setOnRippleCompleteListener(this::openWalletOrLogin);
        mRvFavorite.setOnRippleCompleteListener(this::openFavoriteOrLogin);
        mLayoutUserInfo.setOnClickListener(this::openUserCenterOrLogin);
        rvWithdraw.setOnRippleCompleteListener(this::requestWithdraw);
        mNotify.setOnRippleCompleteListener(this::onNotificationClicked);
        // Draws the balance right away. Before any response this is the initial 0.
        updateBalanceView();
    }

    final void openFeedback(RippleView view) {
        goToOthers(FeedBackActivity.class);
    }

    final void openAbout(RippleView view) {
        goToOthers(AboutActivity.class);
    }

    /**
     * Settings requires login; feedback and about do not.
     */
    final void openSettings(RippleView view) {
        openPageOrLogin(SettingActivity.class);
    }

    /**
     * openPageOrLogin checks login again, so a logged-out tap here ends in
     * goToOthersForBottom(LoginActivity).
     */
    void openWalletOrLogin(RippleView view) {
        if (UserManager.getInstance().isLoggedIn()) {
            openPageOrLogin(MyWalletActivity.class);
        } else {
            openPageOrLogin(LoginActivity.class);
        }
    }

    void openFavoriteOrLogin(RippleView view) {
        if (UserManager.getInstance().isLoggedIn()) {
            openPageOrLogin(MyFavoriteActivity.class);
        } else {
            openPageOrLogin(LoginActivity.class);
        }
    }

    void openUserCenterOrLogin(View view) {
        if (UserManager.getInstance().isLoggedIn())
            goToOthers(UserCenterActivity.class);
        else
            openPageOrLogin(LoginActivity.class);
    }

    /**
     * The fragment's hashCode tags the password check so that onPaymentResult can match the result
     * to this screen. The dialog shown here is dismissed only by a matching result.
     */
    void requestWithdraw(RippleView rippleView) {
        TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2460), null);
        loadingDialog.show();
        // 查询密码
        PayPasswordManager.getInstance().checkPayPassword(hashCode());
    }

    /**
     * Bound to the notification row. Logged-out users are sent to login instead of the
     * notification list.
     */
    void onNotificationClicked(RippleView rippleView) {
        if (UserManager.getInstance().isLoggedIn()) {
            goToOthers(NotificationMainListActivity.class);
        } else {
            goToOthersForBottom(LoginActivity.class);
        }
    }

    private void openPageOrLogin(Class<?> klass) {
        if (UserManager.getInstance().isLoggedIn()) {
            goToOthers(klass);
        } else {
            goToOthersForBottom(LoginActivity.class);
        }
    }


    /**
     * Toggles every login-dependent view. If logged in but no UserInfo is cached, the nickname
     * view becomes visible and keeps whatever text it already had.
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin) {
            mLlBalance.setVisibility(View.VISIBLE);
            mTvNickName.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                // A blank nickname falls back to a placeholder string.
                if (CommonUtils.isBlank(userInfo.getNickName())) {
                    mTvNickName.setText(getString(R.string.title_nickname));
                } else {
                    mTvNickName.setText(userInfo.getNickName());
                }
                // The phone is shown only when it is non-empty and a valid number, and it is
                // always masked.
                if (!TextUtils.isEmpty(userInfo.getPhonenum()) && CommonUtils
                        .isPhoneNumber(userInfo.getPhonenum())) {
                    mTvPhoneNum.setVisibility(View.VISIBLE);
                    String phoneNum = userInfo.getPhonenum();
                    CommonUtils.setTextIfNotEmpty(mTvPhoneNum, TextHelper.maskPhone(phoneNum));
                } else {
                    mTvPhoneNum.setVisibility(View.GONE);
                }
                // The auth label appears only when there is a description. It is enabled only for
                // AUTHENTICATED.
                if (!CommonUtils.isBlank(userInfo.getUserAuthstatusDesc())) {
                    tvAuth.setText(userInfo.getUserAuthstatusDesc());
                    tvAuth.setEnabled(userInfo.getUserAuthstatus() == UserStatus.AUTHENTICATED);
                    tvAuth.setVisibility(View.VISIBLE);
                } else {
                    tvAuth.setVisibility(View.GONE);
                }
                Glide.with(activity).load(userInfo.getProtraitUrl()).into(mAvatar);
            }
            mTvLogin.setVisibility(View.GONE);
        } else {
            mLlBalance.setVisibility(View.GONE);
            mRemind.setVisibility(View.GONE);
            mTvNickName.setVisibility(View.GONE);
            mTvPhoneNum.setVisibility(View.GONE);
            tvAuth.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            // Resets the avatar so the previous user's picture is not left after logout.
            mAvatar.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * Enlarges the integer part of the amount to 40dp. The label is followed by "￥", hence the +1.
     * Example: a 4-character label and balance 123.456 give "123.46", fromIndex 5 and toIndex 8,
     * so "123" is enlarged.
     */
    private void updateBalanceView() {
        String moneyStr = String.format("%.2f", balance);
        int fromIndex = getString(R.string.text_user_balance).length() + 1;
        int toIndex = fromIndex + moneyStr.split("\\" + ".")[0].length();
        String content = getString(R.string.text_user_balance) + "￥" + moneyStr;
        tvBalance.setText(TextHelper.applySizeSpan(content, fromIndex, toIndex, DensityUtils.dpToPx(40.0F), false));
        // Withdraw is enabled only for a positive balance.
        rvWithdraw.setEnabled(balance > 0);
        btnWithdraw.setEnabled(balance > 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new Husk());
        // Redraws from cached info on every resume while logged in, then requests fresh data. The
        // loaders redraw the views again when they return.
        if (UserManager.getInstance().isLoggedIn()) {
            updateLoginState(true);
            loadUserData();
        } else updateLoginState(false);
    }

    /**
     * Main-thread delivery is required because these handlers update views.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNicknameChanged(TextHolder holder) {
        mTvNickName.setText(holder.getText());
    }

    /**
     * Posted when this tab resumes or is selected: while logged in, asks whether unread messages
     * exist; the reply is posted as a CountHolder.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onCheckMessage(Husk husk) {
        if (UserManager.getInstance().isLoggedIn()) {
            loadWithNetworkCheck(REQUEST_CHECK_MESSAGE, null, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLogout(Gap empty) {
        updateLoginState(false);
    }

    /**
     * Both requests run only while logged in.
     */
    private void loadUserData() {
        if (UserManager.getInstance().isLoggedIn()) {
            loadWithNetworkCheck(REQUEST_USER_INFO, null, this);
            loadWithNetworkCheck(REQUEST_BALANCE, null, this);
        }
    }

    /**
     * Unlike loadUserData, this requests user info even when logged out; only the balance request
     * depends on login.
     */
    @Override
    protected void onErrorPageReady() {
        loading();
        loadWithNetworkCheck(REQUEST_USER_INFO, null, this);
        if (UserManager.getInstance().isLoggedIn()) {
            loadWithNetworkCheck(REQUEST_BALANCE, null, this);
        }
    }

    /**
     * Issues the same requests as reload.
     */
    @Override
    protected void onErrorRetry(ValueHolder p) {
        loading();
        loadWithNetworkCheck(REQUEST_USER_INFO, null, this);
        if (UserManager.getInstance().isLoggedIn()) {
            loadWithNetworkCheck(REQUEST_BALANCE, null, this);
        }
    }

    @Override
    protected void onLoadSuccess(int tag, Response response) {
        // A null body shows a generic error, and an unsuccessful one shows the server's msg. On
        // success the info is saved before the views are redrawn from it.
        if (tag == REQUEST_USER_INFO) {
            UserInfoModel userInfoModel = ((UserInfoModel) response.body());
            if (userInfoModel != null && userInfoModel.isSuccess()) {
                UserInfo userInfo = userInfoModel.getData().getUserDto();
                UserManager.getInstance().saveUserInfo(userInfo);
                updateLoginState(true);
            } else {
                Toaster.postToast(userInfoModel == null ? getString(R.string.request_error) : userInfoModel.msg);
            }
        } else if (tag == REQUEST_BALANCE) {
            BalanceModel balanceModel = ((BalanceModel) response.body());
            if (balanceModel != null && balanceModel.isSuccess()) {
                balance = balanceModel.getData().getBalance();
                updateBalanceView();
            } else {
                Toaster.postToast(balanceModel == null ? getString(R
                        .string.request_error) : balanceModel.msg);
            }
        } else if (tag == REQUEST_CHECK_MESSAGE) {
            HaveReadModel haveReadModel = (HaveReadModel) response.body();
            if (haveReadModel.isSuccess()) {
                CountHolder holder = new CountHolder();
                holder.setCount(haveReadModel.isData() ? 1 : 0);
                EventBus.getDefault().post(holder);
            }
        }
    }

    /**
     * Unknown ids yield null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return id == REQUEST_USER_INFO ? new UserInfoLoader(getActivity(), ApiUrls.getUserUrl()) : id == REQUEST_BALANCE ? new
                BalanceLoader(activity, ApiUrls.getBalanceUrl()) : id == REQUEST_CHECK_MESSAGE ? new
                CheckMessageLoader(activity, ApiUrls.getHaveNoReadUrl()) : null;
    }

    /**
     * Ignored while logged out. A count above zero shows the in-app badge and sets the launcher
     * badge. Zero or less hides the in-app badge and clears the launcher badge.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CountHolder holder) {
        if (UserManager.getInstance().isLoggedIn()) {
            mRemind.setVisibility(holder.getCount() > 0 ? View.VISIBLE : View.GONE);
            mRemind.setText(String.valueOf(holder.getCount()));
            if (holder.getCount() > 0) {
                ShortcutBadger.applyCount(activity, holder.getCount());
            } else {
                ShortcutBadger.removeCount(activity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPaymentResult(LabelHolder labelHolder) {
        // Results for other requesters carry a different hashCode. They are dropped without
        // touching the dialog.
        if (labelHolder.getSize() != hashCode()) {
            return;
        }
        loadingDialog.dismiss();
        // Labels other than these three only dismiss the dialog.
        switch (labelHolder.getLabel()) {
            case "2050":
                PayPasswordManager.getInstance().setPassword(getActivity());
                break;
            case "2047":
                goToOthers(BindingPhoneNumActivity.class);
                break;
            case "0000":
                // A successful check still requires a pay password before withdrawal. Without one,
                // the user is sent to set it.
                if (PayPasswordManager.getInstance().hasPayPassword()) {
                    goToOthers(WithdrawCashActivity.class);
                } else {
                    PayPasswordManager.getInstance().setPassword(getActivity());
                }
                break;
        }
    }
}
