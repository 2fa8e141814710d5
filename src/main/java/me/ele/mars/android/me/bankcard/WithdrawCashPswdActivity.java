/*
 * Runs the withdraw password step. The fragment shows the masked card and the amount from the
 * WithdrawParams passed under "data", embeds an InputPswFragment, and waits for an IndexName event
 * carrying the entered password. That event starts loader 0, which encrypts the password into the
 * params and sends them. On success the screen finishes and posts an AmountHolder; on failure the
 * password input is cleared for another try.
 */
package me.ele.mars.android.me.bankcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.event.AmountHolder;
import me.ele.mars.event.IndexName;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.loader.WithdrawCashLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.WithdrawParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.track.TrackManager;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.InputPswFragment;

import retrofit2.Response;

/**
 * 输入密码页面
 */
public class WithdrawCashPswdActivity extends BaseActivity {

    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {

        this.arguments = arguments;
    }

    @Override
    public void initViews() {

        WithdrawCashPswdFragment withdrawCashPswdFragment = new WithdrawCashPswdFragment();
        withdrawCashPswdFragment.setArguments(arguments);
        addFragmentAt(R.id.container, withdrawCashPswdFragment, false);
    }

    public static class WithdrawCashPswdFragment extends LoadFragment {

        private WithdrawParams withdrawParams;
        private InputPswFragment pswdFragment;

        @Bind(R.id.tv_target_bank)
        protected TextView mTargetBank;

        @Bind(R.id.tv_amount)
        protected TextView mAmount;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The arguments must carry a WithdrawParams under "data", as built by
            // WithDrawCashFragment.onWithdrawClick. It is read here because onViewCreated uses it
            // right away.
            withdrawParams = (WithdrawParams) getArguments().getSerializable("data");
            return inflater.inflate(R.layout.fragment_withdraw_cash_pswd, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);

            pswdFragment = new InputPswFragment();
            // The password entry view lives in this child fragment. pswdFragment is kept so a
            // failed request can clear it.
            replaceFragment(R.id.fl_pswd_container, pswdFragment, false);

            mTargetBank.setText("提现到 " + CommonUtils.maskBankCard(withdrawParams.getBankCard()) + " ");
            // The amount always shows two decimals, so 12.5 is displayed as ￥12.50.
            mAmount.setText("￥" + String.format("%.2f", withdrawParams.getAmount()));
        }


        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(IndexName indexName) {
            // Only events whose index equals this activity's hashCode are handled. Any other
            // IndexName event is ignored.
            if (indexName.getIndex() == activity.hashCode()) {

                TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2462), null);
                //传入提现密码
                Bundle bundle = new Bundle();
                bundle.putString("data", indexName.getName());

                // Loader id 0, with the entered password in the bundle under "data", where
                // onCreateLoader reads it back.
                loadWithNetworkCheck(0, bundle, this);
            }
        }

        @Override
        protected void onErrorPageReady() {

        }

        @Override
        protected void onErrorRetry(ValueHolder value) {

        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            // Dismissed on both outcomes, pairing with the show in onCreateLoader.
            loadingDialog.dismiss();

            BaseModel baseModel = (BaseModel) response.body();
            if (baseModel != null && baseModel.isSuccess()) {

                Toaster.postToast("提现成功");
                activity.finish();
                //发送金额传入数据
                EventBus.getDefault().post(new AmountHolder(withdrawParams.getAmount()));
                TrackManager.getInstance().trackWithdraw(true, withdrawParams);
            } else {
                //提现失败，埋点
                pswdFragment.clearPassword();
                TrackManager.getInstance().trackWithdraw(false, withdrawParams);
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            loadingDialog.show();
            // args must be the bundle built in onEvent. The password is stored in withdrawParams
            // only after DeviceCrypto.encryptDeviceId has transformed it, and the loader sends
            // that same object.
            withdrawParams.setPassword(DeviceCrypto.encryptDeviceId(args.getString("data")));

            return new WithdrawCashLoader(activity, ApiUrls.getWithdrawUrl(), withdrawParams);
        }
    }
}
