/*
 * Lets the user enter a new password and submit it through a loader. A successful reply replaces
 * the stored user, posts a user-update event and finishes the host with RESULT_OK, which the
 * caller treats as completion. The host result is set to RESULT_CANCELED as soon as the view
 * exists, so leaving by back or by the skip button reports cancellation. The skip button is shown
 * only when the launch arguments carry isFromRegister set to true.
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
import me.ele.mars.android.AppContext;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.RefreshEvent;
import me.ele.mars.event.UserUpdateEvent;
import me.ele.mars.manager.UserManager;
import me.ele.mars.loader.SetPwdLoader;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.request.SetPwdParams;
import me.ele.mars.net.ApiFactory;
import me.ele.mars.track.Tracker;
import me.ele.mars.util.ResourceUtil;
import me.ele.mars.util.ToastUtil;
import me.ele.mars.util.ValidateUtil;
import me.ele.mars.view.AbleWatchEditText;

import retrofit2.Response;

@PageName("设置密码")
public class SetPwdActivity$SetPwdFragment extends LoadFragment {

    private static final int REQUEST_CODE_SET_PWD = 1;

    @Bind(R.id.et_pwd)
    protected AbleWatchEditText mEditText;
    @Bind(R.id.rv_action)
    protected RippleView mRvAction;
    @Bind(R.id.rv_pass)
    protected RippleView mRvPass;

    private boolean isFromRegister;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is read before inflation so it is ready for onViewCreated; getBoolean returns
        // false when the key is absent.
        isFromRegister = getArguments().getBoolean("isFromRegister");
        return inflater.inflate(R.layout.fragment_set_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // This default stays in place unless a successful submit overwrites it with RESULT_OK.
        hostActivity.setResult(Activity.RESULT_CANCELED);
        mEditText.setControlView(view.findViewById(R.id.iv_eyes));
        mRvAction.setOnRippleCompleteListener(this::onSubmitClick);
        mRvPass.setOnRippleCompleteListener(this::onBackClick);
        mRvPass.setVisibility(isFromRegister ? View.VISIBLE : View.GONE);
    }

    private void onSubmitClick(RippleView v) {
        // The click is tracked before validation, so rejected passwords are counted too.
        Tracker.trackEvent(AppContext.getInstance().getTrackEvents().get(2438), null);
        // The trimmed text must pass the validator; if it fails, nothing is sent from here.
        if (ValidateUtil.isValidPassword(mEditText.getText().toString().trim())) {
            submitPassword();
        }
    }

    private void onBackClick(RippleView v) {
        // Finishing here keeps the RESULT_CANCELED set in onViewCreated.
        hostActivity.finish();
        Tracker.trackEvent(AppContext.getInstance().getTrackEvents().get(2439), null);
    }

    private void submitPassword() {
        startLoader(REQUEST_CODE_SET_PWD, null, this);
    }

    /**
     * Retry and refresh events are ignored; a failed submit is repeated only by tapping again.
     */
    @Override
    protected void onRetry() {
    }

    @Override
    protected void onRefreshEvent(RefreshEvent event) {

    }

    @Override
    protected void onResponse(int id, Response resp) {
        switch (id) {
            case REQUEST_CODE_SET_PWD:
                loadingDialog.dismiss();
                final UserInfoModel baseModel = (UserInfoModel) resp.body();
                if (null != baseModel && baseModel.isSuccess()) {
                    ToastUtil.show(getString(R.string.toast_set_pwd_success));
                    // The stored user is replaced with the one returned by the server before the
                    // update event is posted, so subscribers read the new data.
                    UserManager.getInstance().setUser(baseModel.getData().getUserDto());
                    EventBus.getDefault().post(new UserUpdateEvent());
                    hostActivity.setResult(Activity.RESULT_OK);
                    hostActivity.finish();
                } else {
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
            case REQUEST_CODE_SET_PWD:
                loadingDialog.show();
                SetPwdParams params = new SetPwdParams();
                // The same trimmed text that passed validation is sent, read when the loader is
                // created.
                params.setPwd(mEditText.getText().toString().trim());
                loader = new SetPwdLoader(hostActivity, ApiFactory.setPassword(), params);
                break;

            default:
                break;
        }
        return loader;
    }

}
