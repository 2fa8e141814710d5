/*
 * Collects a real name and an ID-card number and submits them for identity authentication.
 * initViews prefills the stored name, filters the name field and attaches InputWatchers; every
 * edit reruns refreshSubmitState, which enables submit only when a name and an ID-card-length
 * number are present. A tap is tracked first, then submit validates both fields in a fixed order
 * and starts a network-checked VERIFY_REQUEST load. onCreateLoader sends the trimmed values, and
 * onLoadSuccess saves the returned user, posts a UserProfile built from it and finishes.
 */
package me.ele.mars.android.me.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.EventBus;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.event.UserProfile;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.IdentityInfoLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.IdentityAuthModel;
import me.ele.mars.model.TrackEvent;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.request.IdentityInfoParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.IdCardUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.Toaster;
import me.ele.mars.ui.filter.ValidityInputFilter;

import retrofit2.Response;

public class IdentityInfoActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new IdentityInfoFragment(), false);
    }

    @PageName(name = "身份信息")
    @TrackPageName(name = "503")
    public static class IdentityInfoFragment extends LoadFragment {

        private static final int VERIFY_REQUEST = 1;

        @Bind(R.id.et_input_realname)
        protected EditText mEtRealName;

        @Bind(R.id.et_input_id_card)
        protected EditText mEtIDCard;

        @Bind(R.id.rv_submit)
        protected RippleView mRvSubmit;

        @Bind(R.id.iv_gou)
        protected ImageView mIvGou;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_identity_info, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initViews(view);
            // Sets the stored name a second time only when it also passes the
            // Chinese-name-with-dot check; initViews has already filled in any non-blank stored
            // name.
            if (!CommonUtils.isBlank(UserManager.getInstance().getUserInfo().getUserName()) &&
                    TextHelper.isChineseNameWithDot(UserManager.getInstance().getUserInfo().getUserName()))
                mEtRealName.setText(UserManager.getInstance().getUserInfo().getUserName());
            mRvSubmit.setOnRippleCompleteListener(this::onSubmitClicked);
        }

        void onSubmitClicked(RippleView view) {
            // Looks up the track event stored under key 2454 and records it before validation, so
            // rejected taps are tracked too.
            TrackEvent event = AppContext.getInstance().getTrackEvents().get(2454);
            TrackHelper.trackEvent(event, null);
            submit();
        }

        private void initViews(View view) {
            initToolbar(view);
            // Runs before the watchers and the prefill, so submit starts disabled for empty
            // fields; the later setText then fires a watcher and re-evaluates it.
            refreshSubmitState();

            // The length filter caps the name at 39 characters, keeping the first 39 of any longer
            // input.
            mEtRealName.setFilters(new InputFilter[]{new ValidityInputFilter(), new InputFilter.LengthFilter(39)});
            mEtRealName.addTextChangedListener(new InputWatcher());
            mEtIDCard.addTextChangedListener(new InputWatcher());

            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // The watchers are already attached, so prefilling here reruns refreshSubmitState.
            if (!CommonUtils.isBlank(userInfo.getUserName()))
                mEtRealName.setText(userInfo.getUserName());

        }

        private void submit() {
            String trim = mEtRealName.getText().toString().trim();
            String idCard = mEtIDCard.getText().toString().trim();
            // Checks stop at the first failure and toast its message. For example, a one-character
            // name such as "李" passes the blank check, fails length < 2 and shows the length toast
            // without the ID card ever being checked.
            if (CommonUtils.isBlank(trim)) {
                Toaster.postToast(getString(R.string.toast_real_name));
            }
            else if (trim.length() < 2) {
                Toaster.postToast(getString(R.string.toast_real_name_length));
            }
            else if (CommonUtils.containsSpecialChar(trim)) {
                Toaster.postToast(getString(R.string.toast_name_error));
            }
            else if (CommonUtils.isBlank(idCard)) {
                Toaster.postToast(getString(R.string.toast_id_card_error));
            }
            else if (!IdCardUtils.isValidIdCard(idCard)) {
                Toaster.postToast(getString(R.string.toast_real_id_card));
            }
            else {
                // Reached only when every check has passed; an enabled submit ripple by itself
                // guaranteed only a non-blank name and an ID card of the right length.
                loadWithNetworkCheck(VERIFY_REQUEST, null, this);
            }
        }

        private void refreshSubmitState() {
            String trim = mEtRealName.getText().toString().trim();
            String idCard = mEtIDCard.getText().toString().trim();

            // Only blankness and ID-card length are checked here; full ID-card validation waits
            // for submit. The disabled state dims the check icon to 0.36 alpha, and the enabled
            // state restores 1.0.
            if (CommonUtils.isBlank(trim) || !IdCardUtils.hasIdCardLength(idCard)) {
                mRvSubmit.setEnabled(false);
                mIvGou.setAlpha(0.36f);
            }
            else {
                mRvSubmit.setEnabled(true);
                mIvGou.setAlpha(1.0f);
            }
        }

        @Override
        protected void onErrorPageReady() {

        }

        @Override
        protected void onLoadSuccess(int id, Response result) {
            loadingDialog.dismiss();
            // There is no id switch, so every load is treated as the verification result. On a
            // null or failed body the dialog is dismissed and the screen stays open with no
            // message.
            IdentityAuthModel model = (IdentityAuthModel) result.body();
            if (model != null && model.isSuccess()) {
                UserInfo userInfo = model.getData().getUser();
                UserManager.getInstance().saveUserInfo(userInfo);
                // The profile event mirrors the saved user's name, auth status, portrait, phone
                // and city for subscribers.
                UserProfile userProfile = new UserProfile();
                userProfile.setNickname(userInfo.getUserName());
                userProfile.setStatus(userInfo.getUserAuthstatus());
                userProfile.setAvatar(userInfo.getProtraitUrl());
                userProfile.setPhone(userInfo.getPhonenum());
                userProfile.setAddress(userInfo.getCityName());
                EventBus.getDefault().post(userProfile);

                activity.finish();
            }
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {

        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Shown for every loader id and dismissed at the top of onLoadSuccess.
            loadingDialog.showText("认证中...");
            switch (id) {
                case VERIFY_REQUEST:
                    IdentityInfoParams params = new IdentityInfoParams();
                    params.setName(mEtRealName.getText().toString().trim());
                    params.setIdNo(mEtIDCard.getText().toString().trim());
                    return new IdentityInfoLoader(getActivity(), ApiUrls.getAuthenticationUrl(), params);
            }
            return null;
        }

        /**
         * An inner, non-static class so it can call the fragment's refreshSubmitState; each of the
         * two fields gets its own instance.
         */
        public class InputWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including programmatic setText.
                refreshSubmitState();
            }

        }
    }
}
