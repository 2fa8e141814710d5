/*
 * Lets the user edit their nickname and sends it to the user update endpoint. The field is
 * prefilled from UserManager's stored nickname, and the submit button and check icon start enabled
 * and opaque only when one exists; a NickNameTextWatcher follows later edits. Submit restarts
 * loader 0 when the trimmed text is non-empty. onCreateLoader shows the loading dialog and sends a
 * new UserInfo holding only the nickname. On success the name is posted on the default EventBus as
 * a NickNameChangedEvent and the activity closes; otherwise a toast shows the server message or a
 * generic error.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.api.ApiEndpoints;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageTitle;
import me.ele.mars.event.ApiError;
import me.ele.mars.event.NickNameChangedEvent;
import me.ele.mars.loader.UpdateUserInfoLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.UserInfoModel$UserInfoData;
import me.ele.mars.util.StringUtils;
import me.ele.mars.util.ToastUtils;

import retrofit.Response;

@PageTitle("输入昵称")
public class NickNameEditActivity$NickNameFragment extends LoadFragment {

    @Bind({R.id.et_nickname})
    protected EditText mEtNickName;
    @Bind({R.id.rv_submit})
    protected RippleView mRvSubmit;
    @Bind({R.id.iv_gou})
    protected ImageView mivGou;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the keyboard on entry and resizes the window to make room for it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nickname_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // The watcher is added before setText, so prefilling the stored name also passes through
        // it.
        mEtNickName.addTextChangedListener(new NickNameTextWatcher(this));
        if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getNickName())) {
            mEtNickName.setText(UserManager.getInstance().getUserInfo().getNickName());
            // Puts the cursor after the prefilled name.
            mEtNickName.setSelection(UserManager.getInstance().getUserInfo().getNickName().length());
            mRvSubmit.setEnabled(true);
            mivGou.setAlpha(1.0f);
        } else {
            mRvSubmit.setEnabled(false);
            // 0.36 alpha dims the check icon to match the disabled submit button.
            mivGou.setAlpha(0.36f);
        }
        mRvSubmit.setOnRippleCompleteListener(v -> onSubmitClick(v));
    }


    private void onSubmitClick(RippleView v) {
        submitNickName();
    }

    private void submitNickName() {
        String nickName = mEtNickName.getText().toString().trim();
        if (!StringUtils.isEmpty(nickName)) {
            // restartLoader, not initLoader, so each tap builds a fresh request from the current
            // text; empty names are ignored without any message.
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onEvent(ApiError error) {

    }

    @Override
    protected void handleResponse(int loaderId, Response response) {
        mLoadingDialog.dismiss();
        BaseModel model = (BaseModel) response.body();
        if (model != null && model.isSuccess()) {
            NickNameChangedEvent event = new NickNameChangedEvent();
            // The event carries the trimmed field text so listeners get the new name without
            // fetching the user again.
            event.setNickName(mEtNickName.getText().toString().trim());
            EventBus.getDefault().post(event);
            mActivity.finish();
        } else {
            ToastUtils.show(model == null ? getString(R.string.request_error) : model.msg);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Shown when the request is built and dismissed in handleResponse.
        mLoadingDialog.show();
        // A new UserInfo with only the nickname set, not the stored user object, becomes the
        // update's user DTO.
        UserInfo userInfo = new UserInfo();
        userInfo.setNickName(mEtNickName.getText().toString().trim());
        UserInfoModel$UserInfoData userInfoData = new UserInfoModel().getNewUserInfoData();
        userInfoData.setUserDto(userInfo);
        return new UpdateUserInfoLoader(getActivity(), ApiEndpoints.updateUserInfo(), userInfoData);
    }
}
