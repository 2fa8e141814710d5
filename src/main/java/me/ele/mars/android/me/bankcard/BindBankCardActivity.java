/*
 * Hosts a fragment where the user enters cardholder name, ID number and card number, picks a bank,
 * and submits a request to bind the card. Input screens started through CommonUtils send each
 * value back as a UserInfoEditEvent, which is stored in bindParams. refreshViews then re-renders
 * the fields and decides whether bind is enabled. Three loader ids share onCreateLoader and
 * onLoadSuccess: the bank list, the is-bound status (which pre-fills name and ID when a card is
 * already bound), and the bind submit. onErrorPageReady starts the first two; a successful bind
 * finishes the activity and posts ModeHolder(0).
 */
package me.ele.mars.android.me.bankcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.event.ModeHolder;
import me.ele.mars.event.UserInfoEditEvent;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BankIsBoundLoader;
import me.ele.mars.loader.BindBankCardLoader;
import me.ele.mars.loader.GetBankListLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BankListModel;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.IsBoundModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.enums.UserStatus;
import me.ele.mars.model.request.BindBankCardParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class BindBankCardActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new BindBankCardFragment(), false);
    }

    public static class BindBankCardFragment extends LoadFragment {
        /**
         * Collects every entered value. It is created in the instance initializer, so it exists
         * before any event or lifecycle callback touches it.
         */
        private BindBankCardParams bindParams;
        private UserInfo userInfo;
        /**
         * Stays null until a successful bank-list response arrives; a failed response keeps the
         * previous value.
         */
        private BankListModel bankListModel;
        /**
         * Holds whatever body the is-bound request returned, whether it succeeded or not.
         * refreshViews treats a null model or null data as unknown.
         */
        private IsBoundModel isBoundModel;
        @Bind(R.id.rv_cardholder)
        protected RippleView mRvCardHolder;
        @Bind(R.id.rv_id_card)
        protected RippleView mRvIdCard;
        @Bind(R.id.rv_bank_num)
        protected RippleView mRvBankNum;
        @Bind(R.id.tv_cardholder)
        protected TextView mTvCardHolder;
        @Bind(R.id.tv_id_card)
        protected TextView mTvIdCard;
        @Bind(R.id.tv_bank_num)
        protected TextView mTvBankNum;
        @Bind(R.id.rv_bind)
        protected RippleView mRvBind;
        @Bind(R.id.btn_bind)
        protected Button mBtnBind;
        @Bind(R.id.rv_bank)
        protected RippleView mRvBank;
        @Bind(R.id.tv_bank)
        protected TextView mTvBank;
        @Bind(R.id.divider)
        protected View divider;
        /**
         * These ids are the only keys used to tell requests apart in onCreateLoader and
         * onLoadSuccess.
         */
        public static final int REQUEST_BIND_CARD = 1;
        public static final int REQUEST_BANK_LIST = 2;
        public static final int REQUEST_IS_BOUND = 3;

        {
            bindParams = new BindBankCardParams();
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read once at creation. Later used for the phone number and the authentication
            // status.
            userInfo = UserManager.getInstance().getUserInfo();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_bind_bank_card, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            // Both bind controls start disabled; only refreshViews can enable them, and only once
            // the bound status is known.
            mRvBind.setEnabled(false);
            mBtnBind.setEnabled(false);
            mRvIdCard.setOnRippleCompleteListener(rippleView -> showIdCardInput(rippleView));
            mRvBankNum.setOnRippleCompleteListener(rippleView -> showBankNumInput(rippleView));
            mRvBind.setOnRippleCompleteListener(rippleView -> submitBind(rippleView));
            mRvBank.setOnRippleCompleteListener(rippleView -> showBankList(rippleView));
            bindParams.setPhone(userInfo.getPhonenum());
            mRvCardHolder.setOnRippleCompleteListener(rippleView -> showCardHolderInput(rippleView));
        }

        final void showIdCardInput(RippleView view) {
            // The type argument 2 matches case 2 of onEvent, so the value the input screen returns
            // is stored as certNo.
            CommonUtils.startInputActivityWithType(ResourceUtils.getString(R.string.id_card), ResourceUtils.getString(R.string.hint_input_id_card), 18, bindParams.getCertNo(), 2, 536870913);
        }

        void showBankNumInput(RippleView view) {
            // Type 3 pairs with case 3 of onEvent, which stores the returned value as cardNo.
            CommonUtils.startInputActivityWithType(ResourceUtils.getString(R.string.bank_num), ResourceUtils.getString(R.string.hint_input_bank_num), 23, bindParams.getCardNo(), 3, 536870914);
        }

        void submitBind(RippleView view) {
            if (validateInput()) {
                // Nothing is sent from here. The loader framework calls onCreateLoader with
                // REQUEST_BIND_CARD, which builds the signed params.
                loadWithNetworkCheck(REQUEST_BIND_CARD, null, this);
            }
        }

        void showBankList(RippleView view) {
            // The dialog appears only once the list has loaded with at least one bank. Until then
            // a toast is shown and the list is requested again.
            if (bankListModel != null && bankListModel.getBankInfoList().size() > 0) {
                new android.app.AlertDialog.Builder(activity).setTitle("仅支持以下银行")
                        .setItems(bankListModel.getBankInfoStringList(), (dialog, which) -> onBankSelected(dialog, which))
                        .show();
            } else {
                Toaster.postToast("正在获取支持银行列表...");
                // The dialog does not open by itself when the list arrives; the user has to tap
                // the row again.
                loadWithNetworkCheck(REQUEST_BANK_LIST, null, this);
            }
        }

        void onBankSelected(DialogInterface dialog, int which) {
            // which is a position in the dialog items, so getBankInfoStringList and
            // getBankInfoList must share the same order.
            bindParams.setBankInfo(bankListModel.getBankInfoList().get(which));
            refreshViews();
        }

        void showCardHolderInput(RippleView view) {
            // Type 1 pairs with case 1 of onEvent, which stores the returned value as the real
            // name.
            CommonUtils.startInputActivityWithRange(ResourceUtils.getString(R.string.cardholder), ResourceUtils.getString(R.string.hint_cardholder), 2, 50, bindParams.getRealName(), 1, 536870915);
        }

        private boolean validateInput() {
            String idCard = bindParams.getCertNo();
            String bankNum = bindParams.getCardNo();

            // Accepts 2 to 39 characters inclusive. For example, a 40-character name gets the
            // toast and stops submission.
            if (bindParams.getRealName().length() < 2 || bindParams.getRealName().length() > 39) {
                Toaster.postToast("请输入2-39位的姓名");
                return false;
            }

            // The ID format is checked only when no card is bound yet and the field is not blank.
            // A blank ID passes this step.
            if (!isBoundModel.getData().isBound() && !CommonUtils.isBlank(idCard) && !TextHelper.isIdCard(idCard)) {
                Toaster.postToast("请输入正确的身份证");
                return false;
            }

            // Spaces are removed first, so a number typed in space-separated groups is checked as
            // one digit string.
            if (!TextHelper.isBankCard(bankNum.replace(" ", ""))) {
                Toaster.postToast("请输入正确的银行卡号");
                return false;
            }

            return true;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(UserInfoEditEvent event) {
            // Event types other than 1, 2 and 3 are ignored and leave bindParams unchanged.
            switch (event.getType()) {
                case 3:
                    bindParams.setCardNo(event.getValue());
                    refreshViews();
                    break;
                case 1:
                    bindParams.setRealName(event.getValue());
                    refreshViews();
                    break;
                case 2:
                    bindParams.setCertNo(event.getValue());
                    refreshViews();
                    break;
            }
        }

        /**
         * Re-renders the fields and recomputes whether bind is enabled. Bind stays disabled until
         * isBoundModel is loaded.
         */
        private void refreshViews() {
            CommonUtils.setTextIfNotEmpty(mTvCardHolder, bindParams.getRealName());
            CommonUtils.setTextIfNotEmpty(mTvIdCard, bindParams.getCertNo());
            CommonUtils.setTextIfNotEmpty(mTvBankNum, bindParams.getCardNo());
            if (bindParams.getBankInfo() != null)
                CommonUtils.setTextIfNotEmpty(mTvBank, bindParams.getBankInfo().getBankName());
            boolean boundKnown = isBoundModel != null && isBoundModel.getData() != null;
            // Because && short-circuits, isBoundModel.getData() is only dereferenced once
            // boundKnown is true.
            mRvBind.setEnabled(boundKnown && bindParams.isComplete(isBoundModel.getData().isBound()));
            mBtnBind.setEnabled(boundKnown && bindParams.isComplete(isBoundModel.getData().isBound()));

            // Authenticated users cannot edit name or ID. Nothing here re-enables these rows, so
            // the lock lasts for the life of the view.
            if (UserStatus.AUTHENTICATED.equals(userInfo.getUserAuthstatus())) {
                mRvCardHolder.setEnabled(false);
                mRvIdCard.setEnabled(false);
                mTvCardHolder.setTextColor(ResourceUtils.getColor(R.color.font_gray));
                mTvIdCard.setTextColor(ResourceUtils.getColor(R.color.font_gray));
            }
        }


        @Override
        protected void onErrorPageReady() {
            // Both requests start together; the bank list is also requested again on demand from
            // showBankList.
            loadWithNetworkCheck(REQUEST_BANK_LIST, null, this);
            loadWithNetworkCheck(REQUEST_IS_BOUND, null, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder value) {
            // A retry repeats exactly the initial two loads.
            onErrorPageReady();
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            if (id == REQUEST_BIND_CARD) {
                // Pairs with loadingDialog.show() in onCreateLoader for this id. The dialog is
                // dismissed even when the response reports failure.
                loadingDialog.dismiss();
                BaseModel baseModel = (BaseModel) response.body();
                if (baseModel != null && baseModel.isSuccess()) {
                    Toaster.postToast("绑定成功");
                    activity.finish();
                    EventBus.getDefault().post(new ModeHolder(0));
                }
            } else if (id == REQUEST_BANK_LIST) {
                BankListModel model = (BankListModel) response.body();
                if (model != null && model.isSuccess()) {
                    bankListModel = model;
                }
            } else if (id == REQUEST_IS_BOUND) {
                // Any is-bound response removes the error page, even one that reports failure.
                dismissErrorPage();
                isBoundModel = (IsBoundModel) response.body();
                if (isBoundModel != null && isBoundModel.isSuccess() && isBoundModel.getData() != null
                        && isBoundModel.getData().isBound()) {
                    // For an already-bound user, the name and ID come from the server rather than
                    // from user input.
                    bindParams.setRealName(isBoundModel.getData().getBoundUserName());
                    bindParams.setCertNo(isBoundModel.getData().getIdNo());
                    refreshViews();
                }
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle bundle) {
            BaseLoader<Response> loader = null;
            if (id == REQUEST_BIND_CARD) {
                loadingDialog.show();

                // When a card is already bound, certNo is cleared on the copy being sent, so no ID
                // number goes out in the request.
                BindBankCardParams params = bindParams.genSignParams();
                if (isBoundModel.getData().isBound()) {
                    params.setCertNo(null);
                }
                loader = new BindBankCardLoader(activity, ApiUrls.getBindBankCardUrl(), params);
            } else if (id == REQUEST_BANK_LIST) {
                loader = new GetBankListLoader(activity, ApiUrls.getBankListUrl());
            } else if (id == REQUEST_IS_BOUND) {
                // Only the is-bound request shows the page-level loading state; the bind submit
                // uses the dialog instead.
                loading();
                loader = new BankIsBoundLoader(activity, ApiUrls.getIsBoundUrl());
            }
            // An unrecognised id returns null.
            return loader;
        }
    }

}
