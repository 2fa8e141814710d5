/*
 * Unbinds a bank card after the user enters a password. The activity keeps its launch bundle and
 * passes it on to the fragment, which reads the card number under "data". An embedded
 * InputPswFragment collects the password, which arrives as an IndexName event. The fragment then
 * starts loader 0 with the password in a bundle. onCreateLoader encrypts the password and builds
 * the request. On success onLoadSuccess posts ModeHolder(1) and finishes the activity; on failure
 * it clears the password pad.
 */
package me.ele.mars.android.me.bankcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.event.IndexName;
import me.ele.mars.event.ModeHolder;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.UnBindBankCardLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.UnbindBankCardParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.InputPswFragment;

import retrofit2.Response;

public class UnbindBankCardActivity extends BaseActivity {
    private Bundle arguments;
    @Override
    public void initArguments(Bundle bundle) {
        // The arguments must be stored here before initViews runs, because initViews hands them to
        // the fragment.
        this.arguments = bundle;
    }

    @Override
    public void initViews() {
        UnbindBankCardFragment fragment = new UnbindBankCardFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }
    @PageName(name = "解绑银行卡")
    public static class UnbindBankCardFragment extends LoadFragment {
        private InputPswFragment pswFragment;
        private String cardNo;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The card number to unbind comes from the "data" extra of the launch bundle.
            cardNo = getArguments().getString("data");
            return inflater.inflate(R.layout.fragment_unbind_bank_card, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            pswFragment = new InputPswFragment();
            // The password pad lives in fl_pswd_container and is kept so a failed attempt can
            // clear it.
            replaceFragment(R.id.fl_pswd_container, pswFragment, false);
        }
        @Override
        protected void onErrorPageReady() {
        }

        @Override
        protected void onErrorRetry(ValueHolder value) {

        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            loadingDialog.dismiss();
            BaseModel baseModel = (BaseModel) response.body();
            if (baseModel != null && baseModel.isSuccess()) {
                Toaster.postToast("解绑成功");
                EventBus.getDefault().post(new ModeHolder(1));
                activity.finish();
            } else {
                // Any non-success body clears the entered password so the user can type it again.
                pswFragment.clearPassword();
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle bundle) {
            loadingDialog.show();
            // The bundle is the one built in onEvent, where "data" carries the raw password.
            String psw = bundle.getString("data");
            UnbindBankCardParams params = new UnbindBankCardParams();
            params.setCardNo(cardNo);
            // Only the encrypted form of the password is placed in the request params.
            params.setPassword(DeviceCrypto.encryptDeviceId(psw));
            return new UnBindBankCardLoader(activity, ApiUrls.getUnbindBankCardUrl(), params);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(IndexName indexName) {
            // Only the password entered on this activity's pad is taken.
            if (indexName.getIndex() == activity.hashCode()) {
                Bundle bundle = new Bundle();
                bundle.putString("data", indexName.getName());
                // Loader id 0 is used, and onCreateLoader ignores the id because this screen makes
                // only one kind of request.
                loadWithNetworkCheck(0, bundle, this);
            }
        }
    }

}
