/*
 * Lets a user bind a phone number. The activity hosts one fragment whose submit ripple starts a
 * network-checked load under BIND_REQUEST. onCreateLoader turns the verify-code fragment's phone
 * and code, plus the stored hash, into a bind request. onLoadSuccess stores the returned user,
 * broadcasts the change and closes with RESULT_OK. The loading dialog is shown when the loader is
 * created and dismissed when the bind result arrives.
 */
package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.me.AccountBaseFragment;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.PageName;
import me.ele.mars.event.UserInfoChangedEvent;
import me.ele.mars.loader.BindPhoneLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.request.BindPhoneParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class BindingPhoneNumActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new BindingPhoneNumFragment(), false);
    }

    @PageName(name = "绑定手机号码")
    public static class BindingPhoneNumFragment extends AccountBaseFragment {

        /**
         * One id shared by loadWithNetworkCheck, onCreateLoader and onLoadSuccess; the switches in
         * both callbacks act only on this id.
         */
        private static final int BIND_REQUEST = 1;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_account_base, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            // Defaults the result to canceled so that backing out reports no bind; only the
            // success branch in onLoadSuccess replaces it with RESULT_OK.
            activity.setResult(Activity.RESULT_CANCELED);
            mBtnSubmit.setText(getString(R.string.action_binding));
            mRvSubmit.setOnRippleCompleteListener(this::onSubmitClicked);
        }

        void onSubmitClicked(RippleView view) {
            loadWithNetworkCheck(BIND_REQUEST, null, this);
        }

        @Override
        protected void onLoadSuccess(int id, Response result) {
            switch (id) {
                case BIND_REQUEST:
                    loadingDialog.dismiss();
                    UserInfoModel model = (UserInfoModel) result.body();
                    // A null body toasts the generic request error; a body that reports failure
                    // toasts its server msg, and the screen stays open.
                    if (model != null && model.isSuccess()) {
                        UserManager.getInstance().saveUserInfo(model.getData().getUserDto());
                        // The user is saved before the event is posted, so subscribers that read
                        // UserManager see the updated user.
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        Toaster.postToast(getString(R.string.toast_binding_phone_success));
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) :
                                model.msg);
                    }
                    break;
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            switch (id) {
                case BIND_REQUEST:
                    loadingDialog.show();
                    BindPhoneParams params = new BindPhoneParams();
                    params.setPhone(verifyCodeFragment.getPhone());
                    params.setVerificationCode(verifyCodeFragment.getVerificationCode());
                    params.setHashValue(PreferenceStore.getHashValue());
                    return new BindPhoneLoader(activity, ApiUrls.getBindPhoneUrl(), params);
            }
            // Any other id gets no loader.
            return null;
        }
    }
}
