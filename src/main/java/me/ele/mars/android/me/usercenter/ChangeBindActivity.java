/*
 * Lets a user change the bound phone. The fragment's submit ripple starts a network-checked load
 * under CHANGE_REQUEST. onCreateLoader sends the stored user's current number as the old phone,
 * together with the verify-code fragment's new number, code and stored hash. onLoadSuccess saves
 * the returned user, posts UserInfoChangedEvent and finishes. Two EventBus subscribers keep the
 * submit ripple and button enabled state in step with verification and phone-input events, and
 * whichever event arrives last decides it.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.me.AccountBaseFragment;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.PageName;
import me.ele.mars.event.FlagHolder;
import me.ele.mars.event.ToggleHolder;
import me.ele.mars.event.UserInfoChangedEvent;
import me.ele.mars.loader.ModifyPhoneLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.ModifyPhoneParams;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class ChangeBindActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new ChangeBindFragment(), false);
    }

    @PageName(name = "换绑手机")
    public static class ChangeBindFragment extends AccountBaseFragment {

        private static final int CHANGE_REQUEST = 1;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_binding_phone_num, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            mBtnSubmit.setText(getString(R.string.action_binding));
            mRvSubmit.setOnRippleCompleteListener(this::onSubmitClicked);
        }

        void onSubmitClicked(RippleView view) {
            loadWithNetworkCheck(CHANGE_REQUEST, null, this);
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onVerifyStateChanged(FlagHolder flagHolder) {
            mRvSubmit.setEnabled(flagHolder.isEnabled());
            mBtnSubmit.setEnabled(flagHolder.isEnabled());
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onPhoneStateEvent(ToggleHolder holder) {
            mRvSubmit.setEnabled(holder.isActive());
            mBtnSubmit.setEnabled(holder.isActive());
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            switch (id) {
                case CHANGE_REQUEST:
                    loadingDialog.show();
                    ModifyPhoneParams params = new ModifyPhoneParams();
                    // The old number comes from the locally stored user, so user info must already
                    // be saved before this screen submits.
                    params.setOldPhone(UserManager.getInstance().getUserInfo().getPhonenum());
                    params.setNewPhone(verifyCodeFragment.getPhone());
                    params.setVerificationCode(verifyCodeFragment.getVerificationCode());
                    params.setHashValue(PreferenceStore.getHashValue());
                    return new ModifyPhoneLoader(activity, ApiUrls.getModifyPhoneUrl(), params);
            }
            // Unknown ids get no loader.
            return null;
        }


        @Override
        protected void onLoadSuccess(int id, Response result) {
            switch (id) {
                case CHANGE_REQUEST:
                    // Dismissed only for CHANGE_REQUEST, matching the show in onCreateLoader.
                    loadingDialog.dismiss();
                    UserInfoModel model = (UserInfoModel) result.body();
                    if (model != null && model.isSuccess()) {
                        UserManager.getInstance().saveUserInfo(model.getData().getUserDto());
                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        Toaster.postToast(getString(R.string.toast_modify_phone_success));
                        // No result code is set before finishing; the change is announced through
                        // the posted event and the saved user instead.
                        activity.finish();
                    } else {
                        // A null body gives the generic request error toast; otherwise the
                        // server's msg is shown and the screen stays open.
                        Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                    }
                    break;
            }
        }
    }
}
