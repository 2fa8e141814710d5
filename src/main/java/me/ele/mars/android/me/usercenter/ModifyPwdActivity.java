/*
 * Lets a signed-in user change the login password in a fragment hosted by the activity. The action
 * button checks both trimmed inputs and starts a loader. onCreateLoader reads the fields again,
 * encrypts them as JSON and builds the request. onLoadSuccess handles the reply, saving the
 * returned user and closing the screen on success. A forgot-password button opens the reset screen
 * with the stored phone number, and any Spare event received on the main thread also closes the
 * activity.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.account.ResetPswdActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.Spare;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.ModifyPwdLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.request.ModifyPwdParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.AbleWatchEditText;

import retrofit2.Response;

public class ModifyPwdActivity extends BaseActivity {

    @Override
    public void initViews() {
        // The activity only hosts the fragment; all behaviour lives there.
        addFragmentAt(R.id.container, new ModifyPwdFragment(), false);
    }

    @PageName(name = "修改密码")
    public static class ModifyPwdFragment extends LoadFragment {

        /**
         * Ties onCreateLoader and onLoadSuccess to this request; both ignore any other id.
         */
        private static final int MODIFY_PWD_LOADER_ID = 1;

        @Bind(R.id.rv_action)
        protected RippleView mRvAction;

        @Bind(R.id.rv_forget_pswd)
        protected RippleView mRvForgetPswd;

        @Bind(R.id.et_old_pwd)
        protected AbleWatchEditText mOldPwdEditText;
        @Bind(R.id.et_new_pwd)
        protected AbleWatchEditText mNewPwdEditText;

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_modify_pwd, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            mOldPwdEditText.setControlView(view.findViewById(R.id.iv_old_pwd_eyes));
            mNewPwdEditText.setControlView(view.findViewById(R.id.iv_new_pwd_eyes));
            // Handlers run when the ripple animation completes rather than on touch.
            mRvAction.setOnRippleCompleteListener(this::onActionClick);
            mRvForgetPswd.setOnRippleCompleteListener(this::onForgetPasswordClicked);
        }


        void onActionClick(RippleView rippleView) {
            String oldPwd = mOldPwdEditText.getText().toString().trim();
            String newPwd = mNewPwdEditText.getText().toString().trim();
            // 新旧密码都通过校验才提交
            if (!CommonUtils.checkPassword(oldPwd) || !CommonUtils.checkPassword(newPwd)) {
                return;
            }
            // The checked values are not passed on; onCreateLoader reads both fields again, so the
            // request uses whatever they hold when the loader is created.
            submitNewPassword();
        }

        void onForgetPasswordClicked(RippleView rippleView) {
            Bundle bundle = new Bundle();
            // Assumes a stored user; the reset screen receives its phone number under the key
            // "forcePhone".
            bundle.putString("forcePhone", UserManager.getInstance().getUserInfo().getPhonenum());
            goToOthers(ResetPswdActivity.class, bundle);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(Spare spare) {
            // Finishes on any Spare event, whatever its content.
            activity.finish();
        }

        private void submitNewPassword() {
            // Passes this fragment as the loader callbacks, so the loader comes from
            // onCreateLoader with MODIFY_PWD_LOADER_ID.
            loadWithNetworkCheck(MODIFY_PWD_LOADER_ID, null, this);
        }

        @Override
        protected void onLoadSuccess(int loaderId, Response response) {
            if (loaderId == MODIFY_PWD_LOADER_ID) {
                // Closes the dialog that onCreateLoader showed.
                loadingDialog.dismiss();
                UserInfoModel model = (UserInfoModel) response.body();
                if (model != null && model.isSuccess()) {
                    Toaster.postToast(getString(R.string.toast_modify_pwd_success));
                    // Only on success: replaces the stored user with the returned one before the
                    // screen closes.
                    UserManager.getInstance().saveUserInfo(model.getData().getUserDto());
                    activity.finish();
                } else {
                    // A null body shows the generic request error; a failed model shows its own
                    // msg.
                    Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                }
            }
        }

        @Override
        protected void onErrorRetry(ValueHolder valueHolder) {

        }

        @Override
        protected void onErrorPageReady() {

        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Stays null for any id other than MODIFY_PWD_LOADER_ID.
            Loader loader = null;
            if (id == MODIFY_PWD_LOADER_ID) {
                // Shown here so the dialog covers the whole request until onLoadSuccess dismisses
                // it.
                loadingDialog.show();
                ModifyPwdParams params = new ModifyPwdParams();
                ModifyPwdParams.ModifyPwd pwd = new ModifyPwdParams.ModifyPwd();
                pwd.setNewPwd(mNewPwdEditText.getText().toString().trim());
                pwd.setOldPwd(mOldPwdEditText.getText().toString().trim());
                // 密码以加密后的 JSON 提交
                params.setData(DeviceCrypto.encryptDeviceId(new Gson().toJson(pwd)));
                // Built with the modify-password URL and the encrypted params; its response comes
                // back through onLoadSuccess with this id.
                loader = new ModifyPwdLoader(activity, ApiUrls.getModifyPasswordUrl(), params);
            }
            return loader;
        }


    }

}
