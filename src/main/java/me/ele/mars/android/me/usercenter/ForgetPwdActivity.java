/*
 * Resets a password. The activity keeps the arguments it is given and hands them to the fragment
 * it adds. The fragment's submit ripple checks the typed password and the phone stored under
 * "data" before starting a network-checked REQUEST_RESET load. onCreateLoader sends the trimmed
 * password and that phone; onLoadSuccess then either toasts success, posts a Spare event and
 * finishes with RESULT_OK, or toasts the error. initArguments must run before initViews, or the
 * fragment receives null arguments.
 */
package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.Spare;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.ForgetPwdLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.ForgetPwdParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.AbleWatchEditText;

import retrofit2.Response;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Set by initArguments and read once in initViews.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        arguments = args;
    }

    @Override
    public void initViews() {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "重置密码")
    public static class ForgetPwdFragment extends LoadFragment {

        private static final int REQUEST_RESET = 1;

        @Bind(value = R.id.et_pwd)
        protected AbleWatchEditText mEditText;

        @Bind(R.id.rv_action)
        protected RippleView mRvAction;

        private Bundle arguments;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_set_pwd, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            // Read here so that onSubmitClicked and onCreateLoader share the same bundle; its
            // "data" key holds the phone number sent with the reset.
            arguments = getArguments();
            mEditText.setControlView(view.findViewById(R.id.iv_eyes));
            mRvAction.setOnRippleCompleteListener(this::onSubmitClicked);

            View toView = view.findViewById(R.id.rv_pass);
            // The set-password layout is shared, and its rv_pass view is hidden on this reset
            // screen.
            toView.setVisibility(View.GONE);
        }

        void onSubmitClicked(RippleView view) {
            // All three checks must pass or the tap does nothing, and this method shows no message
            // itself. For example, "  abc123  " is trimmed to "abc123" before checkPassword, and a
            // missing bundle or a blank "data" value blocks the request.
            if (CommonUtils.checkPassword(mEditText.getText().toString().trim()) &&
                    arguments != null &&
                    !CommonUtils.isBlank(arguments.getString("data"))) {
                requestReset();
            }
        }

        private void requestReset() {
            loadWithNetworkCheck(REQUEST_RESET, null, this);
        }

        @Override
        protected void onErrorPageReady() {

        }

        @Override
        protected void onLoadSuccess(int id, Response result) {
            // Dismissed before the id switch, so any finished load closes the dialog shown in
            // onCreateLoader.
            loadingDialog.dismiss();
            switch (id) {
                case REQUEST_RESET:
                    BaseModel base = (BaseModel) result.body();
                    if (base != null && base.isSuccess()) {
                        Toaster.postToast(getString(R.string.toast_set_pwd_success));
                        // Spare carries no data here; it only signals the reset to subscribers.
                        EventBus.getDefault().post(new Spare());
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        Toaster.postToast(base == null ? ResourceUtils.getString(R.string.request_error) :
                                base.msg);
                    }
                    break;
            }
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {

        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            loadingDialog.show();
            switch (id) {
                case REQUEST_RESET:
                    ForgetPwdParams params = new ForgetPwdParams();
                    // Sends the same trimmed text that checkPassword accepted in onSubmitClicked.
                    params.setPasswordEncrypt(mEditText.getText().toString().trim());
                    // arguments is non-null here because onSubmitClicked calls requestReset only
                    // after checking it and its "data" string.
                    params.setPhone(arguments.getString("data"));
                    return new ForgetPwdLoader(activity, ApiUrls.getForgetPasswordUrl(), params);
            }
            return null;
        }
    }
}
