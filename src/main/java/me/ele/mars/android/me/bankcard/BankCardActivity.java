/*
 * Shows the user's bank card and puts adding or unbinding it behind a pay-password check. The
 * activity hosts BankCardFragment, which loads a card query through a loader and switches between
 * the card item and the add button. Either button sets bindRequested, shows a loading dialog and
 * starts the check tagged with activity.hashCode(); the outcome returns later as a LabelHolder
 * event, and onBankCardResult uses the label and bindRequested to choose the next screen.
 */
package me.ele.mars.android.me.bankcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v7.widget.CardView;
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
import me.ele.mars.android.me.usercenter.BindingPhoneNumActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.ErrorType;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.event.ModeHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BankCardQueryLoader;
import me.ele.mars.manager.PayPasswordManager;
import me.ele.mars.model.BankCardQueryModel;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class BankCardActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new BankCardFragment(), false);
    }

    @TrackPageName(name = "502")
    public static class BankCardFragment extends LoadFragment {
        @Bind(R.id.rv_add_bank_card)
        protected RippleView mRvAddBankCard;

        @Bind(R.id.tv_bank_num)
        protected TextView mBankNum;

        @Bind(R.id.rv_unbind)
        protected RippleView mUnBind;

        @Bind(R.id.cv_bank_item)
        protected CardView mBankItem;

        /**
         * Records which button started the pay-password check, because the later result event
         * carries no such flag; it is true for add and false for unbind.
         */
        private boolean bindRequested;
        /**
         * Holds the first card's number from the last successful query. It is written only when
         * the list is non-empty and is sent to UnbindBankCardActivity under the key data.
         */
        private String cardNumber;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_bank_card, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            initToolbar(view);

            mRvAddBankCard.setOnRippleCompleteListener(BankCardFirstRippleListener.create(this));
            mUnBind.setOnRippleCompleteListener(BankCardSecondRippleListener.create(this));
        }

        /**
         * The flag is set before the check starts so onBankCardResult opens the bind screen, and
         * activity.hashCode() tags the request so only this screen reacts to the reply.
         */
        void onAddCardClicked(RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2455), null);
            bindRequested = true;
            loadingDialog.show();
            PayPasswordManager.getInstance().checkPayPassword(activity.hashCode());
        }

        /**
         * Runs the same check as adding, but with the flag false so a good result leads to
         * unbinding.
         */
        void onUnbindClicked(RippleView rippleView) {
            bindRequested = false;
            loadingDialog.show();
            PayPasswordManager.getInstance().checkPayPassword(activity.hashCode());
        }

        @Override
        protected void onErrorPageReady() {
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder valueHolder) {
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            dismissErrorPage();
            // The body is cast to BankCardQueryModel; a null body or a non-success flag shows the
            // NO_DATA page instead of either card view.
            BankCardQueryModel model = (BankCardQueryModel) response.body();
            if (model != null && model.isSuccess()) {
                // Only the first card is shown: with cards, the item appears, the add button hides
                // and the number is masked; with an empty list, the reverse holds.
                if (model.getData().getCardInfoDtoList().size() > 0) {
                    mBankItem.setVisibility(View.VISIBLE);
                    mRvAddBankCard.setVisibility(View.GONE);
                    cardNumber = model.getData().getCardInfoDtoList().get(0).getCardNo();
                    CommonUtils.setTextIfNotEmpty(mBankNum, CommonUtils.maskBankCard(cardNumber));
                } else {
                    mBankItem.setVisibility(View.GONE);
                    mRvAddBankCard.setVisibility(View.VISIBLE);
                }
            } else {
                showErrorPage(ErrorType.NO_DATA);
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            showErrorPage(ErrorType.LOADING);
            return new BankCardQueryLoader(activity, ApiUrls.getBankCardQueryUrl());
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(ModeHolder event) {
            // Any ModeHolder event reloads the card query on the main thread.
            loadWithNetworkCheck(0, null, this);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onBankCardResult(LabelHolder event) {
            // Replies are matched by the hashCode stored in the event's size; a reply meant for
            // another screen returns before the dialog is touched.
            if (event.getSize() != activity.hashCode()) {
                return;
            }
            // The dialog is dismissed for every matching reply, so a label outside the three cases
            // below only closes it.
            loadingDialog.dismiss();
            switch (event.getLabel()) {
                case "0000":
                    // This label still requires the manager to report a pay password; if one
                    // exists, bindRequested picks binding or unbinding, and otherwise the user is
                    // prompted to set one.
                    if (PayPasswordManager.getInstance().hasPayPassword()) {
                        if (bindRequested) {
                            goToOthers(BindBankCardActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("data", cardNumber);
                            goToOthers(UnbindBankCardActivity.class, bundle);
                        }
                    } else {
                        Toaster.postResToast(R.string.paypsw_nead_setpsw);
                        PayPasswordManager.getInstance().setPassword(getActivity());
                    }
                    break;
                case "2050":
                    Toaster.postResToast(R.string.paypsw_nead_setpsw);
                    PayPasswordManager.getInstance().setPassword(getActivity());
                    break;
                case "2047":
                    Toaster.postResToast(R.string.content_login_pwd);
                    goToOthers(BindingPhoneNumActivity.class);
                    break;
            }
        }
    }
}
