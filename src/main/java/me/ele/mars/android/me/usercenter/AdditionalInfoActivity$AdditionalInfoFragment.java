/*
 * Collects a real name and gender for the current user and uploads them. The UserInfo from
 * UserManager is edited directly: gender defaults to male when the view is created, the
 * single-choice dialog can switch it, and submit writes the trimmed name. Submit shows the loading
 * dialog and starts loader 0, whose onCreateLoader wraps that object for the user update endpoint.
 * On success handleResponse stores it in UserManager and closes the activity; otherwise a toast
 * shows the server message, or a generic error when the body is null.
 */
package me.ele.mars.android.me.usercenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.api.ApiEndpoints;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageTitle;
import me.ele.mars.event.ApiError;
import me.ele.mars.loader.UpdateUserInfoLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.UserInfoModel$UserInfoData;
import me.ele.mars.util.DialogUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.StringUtils;
import me.ele.mars.util.ToastUtils;
import me.ele.mars.util.filter.NameInputFilter;

import retrofit.Response;

@PageTitle("补充信息")
public class AdditionalInfoActivity$AdditionalInfoFragment extends LoadFragment {
    /**
     * Used by a LengthFilter, so the name field accepts at most 6 characters.
     */
    private static final int MAX_NAME_LENGTH = 6;

    @Bind({R.id.tv_gender})
    protected TextView mTvGender;
    @Bind({R.id.et_input_real_name})
    protected EditText mRealName;
    @Bind({R.id.rv_submit})
    protected RippleView mRvSubmit;

    private UserInfo userInfo;
    /**
     * Index into the gender_option array: 0 means male and any other value female. It starts at 0,
     * matching the male default, and is the preselected choice in the dialog.
     */
    private int selectedGender;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置点击监听
        mTvGender.setOnClickListener(v -> onGenderClick(v));
        userInfo = UserManager.getInstance().getUserInfo();
        //默认为男生
        userInfo.setSex(getString(R.string.add_info_male));
        mTvGender.setText(getString(R.string.add_info_male));
        initView(view);
        // 设置过滤器 长度为MAX_NAME_LENGTH
        mRealName.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        mRvSubmit.setOnRippleCompleteListener(v -> onSubmitClick(v));

    }
    /**
     * 性别点击
     */
    private void onGenderClick(View v) {
        showGenderDialog();
    }

    /**
     * 提交点击
     */
    private void onSubmitClick(RippleView v) {
        String realname = mRealName.getText().toString().trim();
        // Empty or whitespace-only names only show a toast; no request is sent and the loading
        // dialog is not shown.
        if (StringUtils.isEmpty(realname)) {
            ToastUtils.show(getString(R.string.toast_real_name));
        } else {
            userInfo.setUserName(realname);

            mLoadingDialog.show();
            // onCreateLoader ignores the id and args and always builds the update request from
            // userInfo.
            this.startLoader(0, null, this);
        }
    }

    private void showGenderDialog() {
        View titleView = LayoutInflater.from(mActivity).inflate(R.layout.layout_gender_title, null);
        DialogUtils.createSingleChoiceDialog(mActivity, titleView, getResources().getStringArray(R.array.gender_option),
                selectedGender, (dialog, which) -> onGenderSelected(dialog, which),
                (dialog, which) -> onDialogIgnored(dialog, which)).show();
    }

    final void onGenderSelected(DialogInterface dialog, int which) {
        // Remembered so the dialog reopens with the last choice selected.
        selectedGender = which;
        if (which == 0) {
            mTvGender.setText(getString(R.string.add_info_male));
            userInfo.setSex(getString(R.string.add_info_male));
        } else {
            mTvGender.setText(getString(R.string.add_info_female));
            userInfo.setSex(getString(R.string.add_info_female));
        }

    }

    /**
     * Listener for the dialog's other button; it leaves the current gender unchanged.
     */
    static void onDialogIgnored(DialogInterface dialog, int which) {
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onEvent(ApiError error) {

    }

    @Override
    protected void handleResponse(int loaderId, Response response) {
        // Dismissed first so the dialog closes on both success and failure.
        mLoadingDialog.dismiss();
        BaseModel model = (BaseModel) response.body();
        if (model != null && model.isSuccess()) {
            UserManager.getInstance().setUserInfo(userInfo);
            mActivity.finish();
        } else {
            ToastUtils.show(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        // The whole edited userInfo, name and sex, is sent as the user DTO.
        UserInfoModel$UserInfoData userInfoData = new UserInfoModel().getNewUserInfoData();
        userInfoData.setUserDto(userInfo);
        return new UpdateUserInfoLoader(mActivity, ApiEndpoints.updateUserInfo(), userInfoData);
    }
}
