/*
 * Shows the user's wallet in a list fragment whose header holds the balance and withdraw controls
 * and whose rows are bills loaded ten per page. loadData starts a balance loader on the first page
 * and a bill loader every time. onLoadSuccess tells the two apart by loader id, updating the
 * header from the balance and feeding bills to the list. Withdraw taps show a loading dialog and
 * ask PayPasswordManager to check the pay password, tagging the request with this fragment's
 * hashCode; the matching LabelHolder event then routes to password setup, phone binding or the
 * withdraw screen.
 */
package me.ele.mars.android.payment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.BillListAdapter;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.me.bankcard.WithdrawCashActivity;
import me.ele.mars.android.me.usercenter.BindingPhoneNumActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.AmountHolder;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BalanceLoader;
import me.ele.mars.loader.BillListLoader;
import me.ele.mars.manager.PayPasswordManager;
import me.ele.mars.model.BalanceModel;
import me.ele.mars.model.BillListModel;
import me.ele.mars.model.BillModel;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class MyWalletActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new MyWalletFragment(), false);
    }

    @PageName(name = "我的钱包")
    public static class MyWalletFragment extends BaseListFragment<BillModel> {
        /**
         * Loader ids for the two requests; onCreateLoader and onLoadSuccess branch on them.
         */
        private static final int BALANCE_REQUEST = 1;
        private static final int BILLS_REQUEST = 2;
        @Bind(R.id.iv_gou)
        protected ImageView mIvRightIcon;
        @Bind(R.id.rv_submit)
        protected RippleView mRvSubmit;

        private HeaderViewHolder headerHolder;
        /**
         * Last balance from the server, kept so a withdrawal event can show the reduced amount
         * before the reload.
         */
        private double balance;
        /**
         * Last result code from a pay-password check, set in onPayResult.
         */
        private String resultCode;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_wallet, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            mIvRightIcon.setImageResource(R.drawable.ic_wallet_instructions);
            mRvSubmit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    goToInstructions(rippleView);
                }
            });
            // The header must exist before scrollToTop, which reaches its withdraw controls.
            // Adding it as a list header shifts every bill row's list position up by one.
            headerHolder = new HeaderViewHolder(activity);
            scrollToTop();
            listView.addHeaderView(headerHolder.getView());
        }

        private void goToInstructions(RippleView rippleView) {
            goToOthers(WalletInstructionsActivity.class);
        }

        /**
         * Despite its name, this disables withdrawal until a positive balance loads and routes the
         * withdraw tap to onWithdrawClick.
         */
        private void scrollToTop() {
            setWithdrawEnabled(false);
            headerHolder.getWithdrawRipple().setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    onWithdrawClick(rippleView);
                }
            });
        }

        private void onWithdrawClick(RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2460), null);

            // The dialog stays up until onPayResult receives the reply tagged with this fragment's
            // hashCode.
            loadingDialog.show();
            PayPasswordManager.getInstance().checkPayPassword(MyWalletFragment.this.hashCode());
        }

        private void setWithdrawEnabled(boolean enabled) {
            // The ripple and the button are toggled together so they share one enabled state.
            headerHolder.getWithdrawRipple().setEnabled(enabled);
            headerHolder.getWithdrawButton().setEnabled(enabled);
        }

        @Override
        protected void handleItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
            super.handleItemClick(adapterView, view, position, id);
            // The ripple listener is attached on the click itself, so navigation happens when that
            // row's ripple completes. Rows without an item_container view get no navigation.
            if (view.findViewById(R.id.item_container) != null) {
                ((RippleView) view.findViewById(R.id.item_container)).setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        onBillClick(position, rippleView);
                    }
                });
            }
        }

        private void onBillClick(int position, RippleView rippleView) {
            // Subtract one for the header view: tapping the first bill row arrives as position 1
            // and reads item 0.
            if (getItems().get(position - 1) != null) {
                Bundle bundle = new Bundle();
                // The bill id goes as a string under "data", which BillDetailFragment reads as its
                // request key.
                bundle.putString("data", getItems().get(position - 1).getBillId() + "");
                goToOthers(BillDetailActivity.class, bundle);
            }
        }

        @Override
        protected BaseDataAdapter<BillModel> createAdapter() {
            return new BillListAdapter(activity);
        }

        @Override
        protected void loadData() {
            // Balance is refetched only with the first page, so later pages load bills alone.
            if (getPage() == 0) {
                loadWithNetworkCheck(BALANCE_REQUEST, null, this);
            }
            loadWithNetworkCheck(BILLS_REQUEST, null, this);
        }

        /**
         * Both error-page setup and retry reload through onRefresh.
         */
        @Override
        protected void onErrorPageReady() {
            onRefresh();
        }

        @Override
        protected void onErrorRetry(ValueHolder args) {
            onRefresh();
        }

        @Override
        protected void onLoadSuccess(int id, Response object) {
            if (id == BALANCE_REQUEST) {
                BalanceModel model = (BalanceModel) object.body();
                // A failed balance response toasts the server message or the generic error, and
                // leaves the previous balance and withdraw state unchanged.
                if (model == null || !model.isSuccess()) {
                    Toaster.postToast(model == null ? getString(R.string.request_error) : model.msg);
                    return;
                }
                balance = model.getData().getBalance();
                // Two decimals with a yen prefix, so 12.5 becomes "￥12.50"; withdrawal stays
                // disabled for a zero or negative balance.
                headerHolder.getBalanceText().setText("￥" + String.format("%.2f", balance));
                setWithdrawEnabled(balance > 0.0);
            } else if (id == BILLS_REQUEST) {
                dismissErrorPage();
                BillListModel billListModel = (BillListModel) object.body();
                List<BillModel> datas = new ArrayList<>();
                // When the response is null or unsuccessful, datas stays empty and an empty list
                // is still passed to onDataLoaded.
                if (billListModel != null && billListModel.isSuccess()) {
                    if (!billListModel.getData().getBills().isEmpty()) {
                        setPageCount(billListModel.getData().getTotal());
                        datas.addAll(billListModel.getData().getBills());
                        headerHolder.getBillDetailsLabel().setVisibility(View.VISIBLE);

                    } else {
                        //无账单时，显示空状态
                        BillModel model = new BillModel();
                        model.setNoBill(true);
                        datas.add(model);
                        headerHolder.getBillDetailsLabel().setVisibility(View.GONE);
                    }
                }
                onDataLoaded(datas);
            }
        }

        /**
         * Delivered on the main thread. Codes other than the three handled below only dismiss the
         * dialog and record the code.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onPayResult(LabelHolder msg) {
            // Only the fragment whose hashCode was sent in onWithdrawClick reacts.
            if (msg.getSize() != MyWalletFragment.this.hashCode()) {
                return;
            }
            loadingDialog.dismiss();
            resultCode = msg.getLabel();
            // 根据返回码跳转到设置密码、绑定手机或提现页面
            switch (resultCode){
                case "2050":
                    PayPasswordManager.getInstance().setPassword(getActivity());
                    break;
                case "2047":
                    goToOthers(BindingPhoneNumActivity.class);
                    break;
                case "0000":
                    // On success, a user who already has a pay password goes to the withdraw
                    // screen; otherwise password setup starts first.
                    if (PayPasswordManager.getInstance().hasPayPassword()) {
                        goToOthers(WithdrawCashActivity.class);
                    } else {
                        PayPasswordManager.getInstance().setPassword(getActivity());
                    }
                    break;
            }
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(AmountHolder msg) {
            // Shows the locally reduced balance, so 100.00 minus 30 gives "70.00", then calls
            // onRefresh; the balance field itself is not changed here.
            headerHolder.getBalanceText().setText(String.format("%.2f", balance - msg.getAmount()));
            onRefresh();
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            if (id == BALANCE_REQUEST) {
                return new BalanceLoader(activity, ApiUrls.getBalanceUrl());
            } else if (id == BILLS_REQUEST) {
                // Page n requests start n*10 with limit 10, so page 2 asks for bills 20 to 29; the
                // date bounds and type are fixed at 0.
                return new BillListLoader(activity, ApiUrls.getBillListUrl() + "?start=" + getPage() * 10 + "&limit=" + 10 + "&beginDateMills=" + 0 + "&endDateMills=" + 0 + "&type=" + 0);
            }
            // Any other id gets no loader.
            return null;
        }

        /**
         * Holds the wallet header view. The constructor inflates header_wallet_amount without a
         * parent and binds the annotated fields to it, and the fragment reads those views through
         * the getters.
         */
        public static class HeaderViewHolder {
            @Bind(R.id.tv_wallet_balance)
            protected TextView mTvWalletBalance;
            @Bind(R.id.rv_withdraw)
            protected RippleView mRvWithDraw;
            @Bind(R.id.btn_withdraw)
            protected Button mBtnWithDraw;
            @Bind(R.id.layout_bill_details_lable)
            protected LinearLayout mLayoutBillDetailsLable;


            public LinearLayout getBillDetailsLabel(){
                return mLayoutBillDetailsLable;
            }

            /**
             * Replaces only the field; the header layout itself is not changed.
             */
            public void setBillDetailsLabel(LinearLayout billDetailsLabel){
                mLayoutBillDetailsLable = billDetailsLabel;
            }

            private View rootView;

            public HeaderViewHolder(Context context) {
                rootView = View.inflate(context, R.layout.header_wallet_amount, null);
                ButterKnife.bind(this, rootView);
            }


            public View getView() {
                return rootView;
            }

            public TextView getBalanceText() {
                return mTvWalletBalance;
            }

            public RippleView getWithdrawRipple() {
                return mRvWithDraw;
            }

            public Button getWithdrawButton() {
                return mBtnWithDraw;
            }

            public void setWithdrawButton(Button withdrawButton) {
                this.mBtnWithDraw = withdrawButton;
            }
        }


    }
}
