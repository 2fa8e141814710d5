/*
 * Drives the first step of resetting a password: the phone field is prefilled with the signed-in
 * user's number, and tapping submit starts a loader that sends the phone, the device hash and the
 * entered code for verification. The loader callbacks show and dismiss the shared loading dialog
 * around the request. On success the fragment opens the password-setting screen for a result, and
 * when that screen returns OK the host activity closes. The title switches to the settings wording
 * when the launch bundle's "data" string equals the settings screen's simple class name.
 */
package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.android.me.AccountBaseFragment;
import me.ele.mars.android.me.SettingActivity;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.UserManager;
import me.ele.mars.loader.VerifyMessageCodeLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.VerifyMessageCodeParams;
import me.ele.mars.net.ApiFactory;
import me.ele.mars.util.DeviceUtil;
import me.ele.mars.util.ResourceUtil;
import me.ele.mars.util.ToastUtil;

import retrofit2.Response;

@PageName("重置密码")
public class FindPwdActivity$FindPwdFragment extends AccountBaseFragment {

    private static final int REQUEST_CODE_VERIFY = 1;
    private static final int REQUEST_CODE_SUBMIT = 1;

    @Bind(R.id.tv_title)
    protected TextView mTvTitle;

    private Bundle arguments;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        arguments = getArguments();
        // Only a non-null bundle whose "data" entry names the settings activity changes the title;
        // otherwise the layout's default title stays.
        if (null != arguments && arguments.getString("data").equals(SettingActivity.class.getSimpleName())) {
            mTvTitle.setText(R.string.title_setting_pwd);
        }
        phoneCodeView.setPhoneNumber(UserManager.getInstance().getUser().getPhonenum());
        mBtnSubmit.setText(getString(R.string.action_check));
        // The check runs when the ripple animation completes rather than on touch, and the submit
        // button is reused under the check label.
        mRvSubmit.setOnRippleCompleteListener(this::onCheckClick);
    }

    private void onCheckClick(RippleView view) {
        startLoader(REQUEST_CODE_SUBMIT, null, this);
    }

    @Override
    protected void onResponse(int id, Response resp) {
        switch (id) {
            case REQUEST_CODE_SUBMIT:
                // The dialog was shown in onCreateLoader, so it is dismissed here before any
                // result handling.
                loadingDialog.dismiss();
                BaseModel baseModel = (BaseModel) resp.body();
                if (null != baseModel && baseModel.isSuccess()) {
                    ToastUtil.show(getString(R.string.toast_check_success));
                    // The result of the password screen arrives in onResult under this same
                    // request code.
                    goToOthersForResult(SetPwdActivity.class, null, REQUEST_CODE_SUBMIT);
                } else {
                    // A null body means no usable response, so a generic error string is shown;
                    // otherwise the server's message is displayed.
                    ToastUtil.show(null == baseModel ? ResourceUtil.getString(R.string.request_error) : baseModel.msg);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case REQUEST_CODE_SUBMIT:
                loadingDialog.show();
                VerifyMessageCodeParams params = new VerifyMessageCodeParams();
                // Phone number and code are read from the phone-code view at the moment the loader
                // is created, not when the button was tapped.
                params.setPhoneNumber(phoneCodeView.getPhoneNumber());
                params.setHashValue(DeviceUtil.getDeviceHash());
                params.setVerificationCode(phoneCodeView.getVerificationCode());
                loader = new VerifyMessageCodeLoader(hostActivity, ApiFactory.verifyMessageCode(), params);
            default:
                break;
        }
        return loader;
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Bundle data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SUBMIT:
                    // The recovery screen closes only after the child screen reported RESULT_OK.
                    hostActivity.finish();
                default:
                    break;
            }
        }
    }

}
