/*
 * Runs the withdraw-cash screen. The activity passes its launch arguments to one fragment, which
 * queries the bank cards and the balance through two loaders. The next-step controls are enabled
 * only when both queries have succeeded and the typed amount is above zero and within the balance.
 * Submitting builds a WithdrawParams and opens WithdrawCashPswdActivity. That screen posts an
 * AmountHolder after a successful withdrawal, which makes this screen finish as well. Each return
 * to the screen clears the amount and reruns both queries.
 */
package me.ele.mars.android.me.bankcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.event.AmountHolder;
import me.ele.mars.event.ModeHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.ErrorType;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.loader.BankCardQueryLoader;
import me.ele.mars.loader.WithdrawStatisticsTodayLoader;
import me.ele.mars.model.BalanceModel;
import me.ele.mars.model.BankCardQueryModel;
import me.ele.mars.model.request.WithdrawParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.ui.filter.DecimalDigitsFilter;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

/**
 * 提现页面
 */
public class WithdrawCashActivity extends BaseActivity {

    /**
     * Kept from initArguments and handed unchanged to the fragment in initViews.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        WithDrawCashFragment withDrawCashFragment = new WithDrawCashFragment();
        withDrawCashFragment.setArguments(arguments);
        addFragmentAt(R.id.container, withDrawCashFragment, false);
    }

    public static class WithDrawCashFragment extends LoadFragment {

        /**
         * Both models are null until their query succeeds, and reloadData nulls them again. The
         * text watcher and the end of onLoadSuccess only call updateSubmitState when both are set,
         * because it dereferences both.
         */
        private BankCardQueryModel bankCard;
        private BalanceModel balance;
        @Bind(R.id.et_amount)
        protected EditText mEtAmount;

        @Bind(R.id.btn_next_step)
        protected Button mBtnNextStep;

        @Bind(R.id.tv_remind)
        protected TextView mTvRemind;

        @Bind(R.id.rv_next_step)
        protected RippleView mRvNextStep;

        @Bind(R.id.tv_withdraw_cash_card)
        protected TextView mWithDrawCashCard;

        @Bind(R.id.rv_withdraw_bank)
        protected RippleView mRvWithdrawBank;

        /**
         * Loader ids. bankCardLoaderId equals the literal 0 passed in onEvent(ModeHolder).
         */
        private final int bankCardLoaderId = 0;
        private final int balanceLoaderId = 1;

        /**
         * 作用是处理第一次进入页面，不调用重新加载数据的方法
         */
        private boolean firstResume = true;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_withdraw_cash, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);

            // Submission runs on the ripple's completion, not on a plain button click.
            mRvNextStep.setOnRippleCompleteListener(rippleView -> onWithdrawClick(rippleView));
            //限制输入的金额格式
            mEtAmount.setFilters(new InputFilter[]{new DecimalDigitsFilter()});

            mEtAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits made while a query is still pending are ignored. The state is
                    // evaluated again once both responses have arrived.
                    if (bankCard != null && balance != null) {
                        updateSubmitState();
                    }
                }
            });

        }

        /**
         * 确认提现
         */
        void onWithdrawClick(RippleView rippleView) {

            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2461), null);

            Bundle bundle = new Bundle();
            WithdrawParams withdrawParams = new WithdrawParams();
            //金额
            withdrawParams.setAmount(Double.parseDouble(mEtAmount.getText().toString().trim()));
            //银行卡号
            withdrawParams.setBankCard(bankCard.getData().getCardInfoDtoList().get(0).getCardNo());

            // "data" is the key that WithdrawCashPswdFragment reads back in onCreateView.
            bundle.putSerializable("data", withdrawParams);
            goToOthers(WithdrawCashPswdActivity.class, bundle);
        }

        @Override
        public void onResume() {
            super.onResume();
            // The first resume follows view creation and is skipped. Every later resume clears the
            // amount and reloads, for example after coming back from the password or bind-card
            // screen.
            if (!firstResume) {
                reloadData();
            } else {
                firstResume = false;
            }

        }

        //重新回到页面时，清空输入并重新加载数据
        private void reloadData() {
            // The text is cleared before the models are nulled. The watcher then still sees both
            // models and runs updateSubmitState with an empty amount, which disables the submit
            // controls.
            mEtAmount.setText("");
            // With both fields null, the gate at the end of onLoadSuccess waits for fresh
            // responses to both queries.
            balance = null;
            bankCard = null;
            loadWithNetworkCheck(balanceLoaderId, null, this);
            loadWithNetworkCheck(bankCardLoaderId, null, this);
        }

        @Override
        protected void onErrorPageReady() {
            // The error page becoming ready and a retry both rerun the full reload.
            reloadData();
        }

        @Override
        protected void onErrorRetry(ValueHolder value) {
            reloadData();
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {

            if (id == bankCardLoaderId) {
                BankCardQueryModel bankCardQueryModel = (BankCardQueryModel) response.body();

                if (bankCardQueryModel != null && bankCardQueryModel.isSuccess()) {
                    bankCard = bankCardQueryModel;
                    showBankCard(bankCard);
                } else {
                    // A failed or null bank-card response closes the screen without a message,
                    // unlike the balance branch below.
                    activity.finish();
                }
            } else if (id == balanceLoaderId) {
                // The loading dialog is dismissed only here, in the balance branch, whether that
                // response succeeded or not.
                loadingDialog.dismiss();
                BalanceModel balanceModel = (BalanceModel) response.body();

                if (balanceModel != null && balanceModel.isSuccess()) {
                    balance = balanceModel;
                    showBalance(balance);
                } else {
                    //余额查询失败后返回,且提示
                    Toaster.postToast("查询账户信息失败,请重试");
                    activity.finish();
                }
            }

            //当两个接口同时成功,调用不同方法,更新UI
            if (bankCard != null && balance != null) {

                //判断UI按钮是否可点
                updateSubmitState();
                // The loading page shown in onCreateLoader stays up until both models are set.
                dismissErrorPage();
            }

        }

        //判断UI按钮是否可点
        private void updateSubmitState() {

            String strAmount = mEtAmount.getText().toString().trim();

            // The controls are enabled only when the first card has a non-blank number and the
            // amount is above zero and at most the balance. With a balance of 100, the inputs "50"
            // and "100" enable them, while "", "0" and "100.01" disable them.
            if ((bankCard.getData().getCardInfoDtoList().size() > 0) && !CommonUtils.isBlank(bankCard.getData().getCardInfoDtoList().get
                    (0).getCardNo()) && (strAmount.length() > 0) && ((double) 0 < Double.parseDouble(strAmount)) && (Double.parseDouble
                    (strAmount) <= balance.getData().getBalance())) {
                mBtnNextStep.setEnabled(true);
                mRvNextStep.setEnabled(true);
            } else {

                mBtnNextStep.setEnabled(false);
                mRvNextStep.setEnabled(false);
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {

            // Ids other than the two known ones return null.
            BaseLoader loader = null;

            if (id == bankCardLoaderId) {
                // Each query puts up the loading page when its loader is created.
                showErrorPage(ErrorType.LOADING);
                loader = new BankCardQueryLoader(activity, ApiUrls.getBankCardQueryUrl());
            } else if (id == balanceLoaderId) {
                showErrorPage(ErrorType.LOADING);
                loader = new WithdrawStatisticsTodayLoader(activity, ApiUrls.getWithdrawStatisticsUrl());
            }

            return loader;
        }

        private void showBalance(BalanceModel balanceModel) {

            double withdrawLimit = balanceModel.getData().getWithdrawLimit();
            int withdrawCountRest = balanceModel.getData().getWithdrawCountRest();

            String strRemind = String.format(ResourceUtils.getString(R.string.withdraw_remind), withdrawLimit, withdrawCountRest);

            SpannableString withdrawRemind = new SpannableString(strRemind);
            // The first orange span starts at offset 4 and is one character longer than
            // String.valueOf(withdrawLimit). For a limit of 500.0 that text is "500.0" (5
            // characters), so the span covers offsets 4 to 9.
            withdrawRemind.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_orange)), 4, 4 + String.valueOf
                    (withdrawLimit).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int end = withdrawRemind.length();
            // The second span ends one character before the end of the text and is as long as
            // String.valueOf(withdrawCountRest). For a count of 3 in a 20-character text, start is
            // 20-1-1=18, so only offset 18 is colored.
            int start = end - 1 - String.valueOf(withdrawCountRest).length();

            withdrawRemind.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.font_orange)), start, end - 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvRemind.setText(withdrawRemind);

            // The hint shows the full balance, the same upper bound that updateSubmitState
            // enforces.
            mEtAmount.setHint("本次最多可转出" + balanceModel.getData().getBalance() + "元");
        }

        private void showBankCard(BankCardQueryModel bankCardQueryModel) {

            // Only the first card in the list is shown and used for withdrawal.
            if ((bankCardQueryModel.getData().getCardInfoDtoList().size() > 0)) {

                //无论银行卡是否制定,只要有银行卡,输入框就可以点击
                mEtAmount.setEnabled(true);
                CommonUtils.setTextIfNotEmpty(mWithDrawCashCard, CommonUtils.maskBankCard(bankCardQueryModel.getData()
                        .getCardInfoDtoList().get(0).getCardNo()));
                // When a card exists, the bank row is disabled and gets no listener. Only the
                // no-card branch makes it open BindBankCardActivity.
                mRvWithdrawBank.setEnabled(false);
            } else {
                mEtAmount.setEnabled(false);
                mWithDrawCashCard.setText(R.string.hint_bind_card);
                mRvWithdrawBank.setEnabled(true);
                mRvWithdrawBank.setOnRippleCompleteListener(rippleView -> onBindCardClick(rippleView));

            }
        }

        private void onBindCardClick(RippleView rippleView) {
            goToOthers(BindBankCardActivity.class);
        }


        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(ModeHolder holder) {

            // Reruns only the bank-card query, since 0 is bankCardLoaderId. The balance and the
            // current bankCard are left as they are.
            loadWithNetworkCheck(0, null, WithDrawCashFragment.this);
        }

        /**
         * 提现申请成功
         *
         * @param amountHolder 提现金额
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(AmountHolder amountHolder) {
            // Posted by WithdrawCashPswdFragment after a successful withdrawal, so this screen
            // closes along with the password screen.
            activity.finish();
        }

    }
}
