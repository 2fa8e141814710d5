/*
 * Shows and edits the signed-in user's profile: avatar, nickname, real name, birthday, gender,
 * city, identity status and bank card state. The activity only stores its launch bundle and hands
 * it to one UserCenterFragment. That fragment reads a "data" string to choose the ELEME, MARS or
 * USER source, and marks required rows and the confirm bar to match. Each edit, whether from a
 * dialog, the date picker or a bus event, is packed into a fresh UserInfo holding only the changed
 * field and sent through the update loader. A successful reply replaces the cached user and
 * rebinds the rows. Avatar changes chain camera or gallery, crop, local preview and upload.
 */
package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Calendar;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.job.CityListActivity;
import me.ele.mars.android.me.bankcard.BankCardActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.event.ModeHolder;
import me.ele.mars.event.NamePair;
import me.ele.mars.event.UserHolder;
import me.ele.mars.event.UserInfoEditEvent;
import me.ele.mars.event.UserProfile;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BankCardQueryLoader;
import me.ele.mars.loader.UpdateUserInfoLoader;
import me.ele.mars.loader.UploadAvatorLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BankCardQueryModel;
import me.ele.mars.model.ProtraitModel;
import me.ele.mars.model.UpdateUserInfoResult;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.enums.UserStatus;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.ui.image.ImagePicker;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DateFormatter;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.UserCenterItem;
import me.ele.utils.StreamUtils;

import retrofit2.Response;

public class UserCenterActivity extends BaseActivity {

    /**
     * Launch extras kept so initViews can pass them on unchanged as the fragment's arguments,
     * carrying the caller's "data" key to UserCenterFragment.
     */
    private Bundle args;

    @Override
    public void initArguments(Bundle bundle) {
        args = bundle;
    }

    @Override
    public void initViews() {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "个人信息")
    @TrackPageName(name = "501")
    public static class UserCenterFragment extends LoadFragment {

        /**
         * Entry source read from the "data" argument. ELEME and MARS show required markers and the
         * bottom confirm bar; USER shows neither and is the default when the key is absent.
         */
        public enum From {
            ELEME,
            MARS,
            USER;
        }

        /**
         * These loader ids link loadWithNetworkCheck, onCreateLoader and onLoadSuccess. Each id
         * must stay distinct so every reply reaches its own branch.
         */
        private static final int LOADER_UPDATE_USER_INFO = 0;
        private static final int LOADER_UPLOAD_AVATAR = 1;
        private static final int LOADER_BANK_CARD_QUERY = 2;
        /**
         * Bundle key under which updateUserInfo stores the request body and onCreateLoader reads
         * it back.
         */
        private static final String USER_DATA_KEY = "userdata";
        /**
         * Name given to the crop output and later used to rebuild that file's Uri, so both uses
         * must agree.
         */
        private static final String AVATAR_FILE_NAME = "avatar.jpg";
        @Bind(R.id.iv_avatar)
        protected ImageView mIvAvator;
        @Bind(R.id.rv_avator)
        protected RippleView mRvAvator;
        @Bind(R.id.layout_nickname)
        protected UserCenterItem mNickName;
        @Bind(R.id.layout_real_name)
        protected UserCenterItem mRealName;
        @Bind(R.id.layout_birthday)
        protected UserCenterItem mBirthday;
        @Bind(R.id.layout_gender)
        protected UserCenterItem mGender;
        @Bind(R.id.layout_city)
        protected UserCenterItem mCity;
        @Bind(R.id.layout_identity_info)
        protected UserCenterItem mIdentityInfo;
        @Bind(R.id.layout_bank_card)
        protected UserCenterItem mBankCard;
        @Bind(R.id.tv_required_tip)
        protected TextView mRequiredTip;
        @Bind(R.id.tv_required_desc)
        protected TextView mRequiredDesc;
        @Bind(R.id.btn_confirm)
        protected Button mConfirm;
        @Bind(R.id.ll_bottom)
        protected LinearLayout mBottom;
        @Bind(R.id.tvTitleRight)
        protected TextView mTitleRight;
        @Bind(R.id.rvRight)
        protected RippleView mRight;

        /**
         * Cached profile shown in the rows. It starts from UserManager and is replaced by update
         * results and UserHolder events. It may be null, which the input launchers and
         * bindUserInfo check for.
         */
        private UserInfo userInfo;
        /**
         * Backs the date picker. It is created in initViews and overwritten with each picked date.
         */
        private Calendar calendar;
        /**
         * Gender index from the dialog, reset to 0 each time the dialog opens, so confirming
         * without a tap submits the first option.
         */
        private int selectedGender;

        /**
         * Set once in initViews from the arguments; onConfirmClick switches on it.
         */
        private From source;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read before the view exists so initViews can show cached values at once.
            userInfo = UserManager.getInstance().getUserInfo();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_user_center, container, false);
        }

        @Override
        protected void onErrorPageReady() {
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initViews(view);
            // Completing the ripple on the avatar opens the avatar options dialog through
            // onAvatarClick.
            mRvAvator.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    onAvatarClick(rippleView);
                }
            });

            // These listeners are attached for every source. bindUserInfoFields later enables or
            // disables real name, birthday and gender by authentication status.
            mRealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRealNameClick(v);
                }
            });

            mNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNicknameClick(v);
                }
            });

            mBirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBirthdayClick(v);
                }
            });

            mGender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGenderClick(v);
                }
            });

            mCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCityClick(v);
                }
            });

            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick(v);
                }
            });
        }

        void onAvatarClick(RippleView rippleView) {
            showAvatarOptions();
        }

        final void onRealNameClick(View v) {
            // Opens the text input screen with the current real name prefilled, or empty when no
            // user is cached. The 4 passed here is the type onEvent(UserInfoEditEvent) treats as
            // real name. The bounds 2 and 39 are passed as given.
            CommonUtils.startInputActivityWithRange(
                    ResourceUtils.getString(R.string.name),
                    ResourceUtils.getString(R.string.hint_input_realname),
                    2, 39, userInfo == null ? "" : userInfo.getUserName(), 4,
                    536870915);
        }

        final void onNicknameClick(View v) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2448), null);
            // Same input screen for the nickname, tagged 5 so the returned UserInfoEditEvent takes
            // the nickname branch.
            CommonUtils.startInputActivityWithType(
                    ResourceUtils.getString(R.string.title_nickname),
                    ResourceUtils.getString(R.string.hint_input_nickname),
                    10, userInfo == null ? "" : userInfo.getNickName(), 5,
                    536870915);
        }

        final void onBirthdayClick(View v) {
            // The picker opens on the date held in calendar, which is today until a date has been
            // picked. UserCenterDateSetListener is built around this fragment.
            new DatePickerDialog(
                    activity, UserCenterDateSetListener.create(this),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        }

        final void onBirthdaySet(DatePicker datePicker, int year, int month, int day) {
            // The picked fields go into calendar first so both the future check and the formatting
            // see the new date. The picker's month is zero-based, like Calendar.MONTH.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            // A date after now, such as tomorrow, only shows a toast and sends nothing. Today
            // passes because calendar keeps the earlier time of day it was created with.
            if (calendar.after(Calendar.getInstance())) {
                Toaster.postToast("出生年月不可以大于系统当前时间");
                return;
            }

            String formatedDate = DateFormatter.formatWithPattern(calendar.getTimeInMillis(), "yyyy-MM-dd");
            // Only a change is sent: picking 1990-05-01 while the row already shows "1990-05-01"
            // makes no request.
            if (!formatedDate.equals(mBirthday.getValue())) {
                UserInfo userInfo = new UserInfo();
                userInfo.setBirthday(formatedDate);
                updateUserInfo(userInfo);
            }
        }

        final void onGenderClick(View v) {
            showGenderDialog();
        }

        final void onCityClick(View v) {
            // The chosen city comes back as a NamePair event handled by onCityEvent, not as an
            // activity result.
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2450), null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("data", false);
            goToOthers(CityListActivity.class, bundle);
        }

        final void onConfirmClick(View v) {
            // ELEME closes only when the profile is authenticated and MARS only when it is
            // complete. Otherwise a toast asks for the starred fields. USER has no case, but
            // initViews hides its confirm bar.
            switch (source) {
                case ELEME:
                    if (UserManager.getInstance().isProfileAuthenticated())
                        activity.finish();
                    else
                        Toaster.postToast("请完善带【*】必填信息");
                    break;
                case MARS:
                    if (UserManager.getInstance().isProfileComplete())
                        activity.finish();
                    else
                        Toaster.postToast("请完善带【*】必填信息");
                    break;
            }
        }

        private void initViews(View view) {
            mTitleRight.setText("跳过");
            calendar = Calendar.getInstance();

            initToolbar(view);

            // A missing "data" falls back to USER. A value that is not a From constant makes
            // valueOf throw IllegalArgumentException.
            source = From.valueOf(getArguments().getString("data", From.USER.name()));

            // ELEME marks five rows required, including city and identity, and its right button
            // calls onBackClick. MARS marks three and calls onSkipClick. Both handlers only finish
            // the activity.
            switch (source) {
                case ELEME:
                    mRequiredTip.setVisibility(View.VISIBLE);
                    mRequiredDesc.setText("请完善个人信息后报名饿了么发布的任务");
                    mBottom.setVisibility(View.VISIBLE);
                    mRealName.setRequired(true);
                    mBirthday.setRequired(true);
                    mGender.setRequired(true);
                    mCity.setRequired(true);
                    mIdentityInfo.setRequired(true);
                    mRight.setVisibility(View.VISIBLE);
                    mRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackClick(v);
                        }
                    });
                    break;
                case MARS:
                    mRequiredTip.setVisibility(View.VISIBLE);
                    mRequiredDesc.setText("请完善个人信息后报名企业发布的任务");
                    mBottom.setVisibility(View.VISIBLE);
                    mRealName.setRequired(true);
                    mBirthday.setRequired(true);
                    mGender.setRequired(true);
                    mRight.setVisibility(View.VISIBLE);
                    mRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSkipClick(v);
                        }
                    });
                    break;
                case USER:
                    mRequiredTip.setVisibility(View.GONE);
                    mBottom.setVisibility(View.GONE);
            }

            // Runs last, after calendar and source are set.
            bindUserInfo();
        }

        final void onBackClick(View v) {
            activity.finish();
        }

        final void onSkipClick(View v) {
            activity.finish();
        }

        /**
         * Shows cached values at once, then asks UserManager to refresh the profile and starts the
         * bank card query.
         */
        private void bindUserInfo() {
            if (userInfo != null) {
                bindUserInfoFields();
            }
            // The bank card listener is attached even when no user is cached.
            bindBankCardEntry();

            UserManager.getInstance().requestUserInfo();
            // The bank card row's value is filled only by this query's reply or by a ModeHolder
            // event.
            loadWithNetworkCheck(LOADER_BANK_CARD_QUERY, null, this);
        }

        /**
         * Dereferences userInfo without a check, so callers must hold a non-null value.
         */
        private void bindUserInfoFields() {
            Glide.with(activity).load(userInfo.getProtraitUrl()).into(mIvAvator);
            mNickName.setValue(userInfo.getNickName());
            mRealName.setValue(userInfo.getUserName());
            mBirthday.setValue(userInfo.getBirthday());
            // The option "男女不限" shows as an empty value rather than as text.
            mGender.setValue("男女不限".equals(userInfo.getSex()) ? "" : userInfo.getSex());
            mCity.setValue(userInfo.getCityName());
            mIdentityInfo.setValue(userInfo.getUserAuthstatusDesc());

            // Until the user is authenticated, the identity row opens IdentityInfoActivity and
            // real name, birthday and gender are enabled. Once authenticated, all four are
            // disabled.
            if (!UserStatus.AUTHENTICATED.equals(userInfo.getUserAuthstatus())) {
                mIdentityInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIdentityClick(v);
                    }
                });
                mIdentityInfo.setEnabled(true);
                mRealName.setEnabled(true);
                mBirthday.setEnabled(true);
                mGender.setEnabled(true);
            } else {
                mIdentityInfo.setEnabled(false);
                mRealName.setEnabled(false);
                mBirthday.setEnabled(false);
                mGender.setEnabled(false);
            }
        }

        final void onIdentityClick(View v) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2451), null);
            goToOthers(IdentityInfoActivity.class);
        }

        private void bindBankCardEntry() {
            mBankCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBankCardClick(view);
                }
            });
        }

        void onBankCardClick(View view) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2452), null);
            goToOthers(BankCardActivity.class);
        }

        private void showGenderDialog() {
            selectedGender = 0;

            View titleView = LayoutInflater.from(activity).inflate(R.layout.layout_gender_title, null);
            // Both listener wrappers are built around this fragment. onGenderChecked records each
            // tap and onGenderConfirmed sends the result.
            DialogHelper.buildSingleChoiceDialog(activity, titleView,
                    getResources().getStringArray(R.array.gender_option), 0,
                    UserCenterDialogClickListener1.create(this), UserCenterDialogClickListener2.create(this)).show();
        }

        final void onGenderChecked(DialogInterface dialog, int position) {
            selectedGender = position;
        }

        /**
         * Ignores position and sends selectedGender. Tapping index 1 and then confirming sends
         * gender_option[1]; confirming with no tap sends gender_option[0].
         */
        final void onGenderConfirmed(DialogInterface dialog, int position) {
            UserInfo userInfo = new UserInfo();
            userInfo.setSex(getResources().getStringArray(R.array.gender_option)[selectedGender]);
            updateUserInfo(userInfo);
        }

        private void showAvatarOptions() {
            DialogHelper.buildListDialog(
                    activity,
                    getString(R.string.text_change_head_img),
                    getResources().getStringArray(R.array.avatar_option),
                    UserCenterDialogClickListener3.create(this)).show();
        }

        void onAvatarOptionSelected(DialogInterface dialog, int position) {
            // Position 0 captures with the camera as request 1. Any other position picks from the
            // gallery as request 2.
            if (position == 0) {
                startActivityForResult(ImagePicker.captureImageIntent(), 1);
            } else {
                startActivityForResult(ImagePicker.pickImageIntent(), 2);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A cancelled or failed result ends every branch, including a cancelled crop.
            if (resultCode != Activity.RESULT_OK)
                return;

            Uri tempUri;
            // Requests chain: 1 and 2 both lead to a crop, request 3, saved as AVATAR_FILE_NAME.
            // Camera output is read from ImagePicker's temp Uri and gallery output from the
            // returned intent.
            switch (requestCode) {
                case 1:
                    startActivityForResult(ImagePicker.createCropIntentNamed(ImagePicker.getTempUri(), AVATAR_FILE_NAME), 3);
                    break;
                case 2:
                    startActivityForResult(ImagePicker.createCropIntentNamed(data.getData(), AVATAR_FILE_NAME), 3);
                    break;
                case 3:
                    // Rebuilds the crop output Uri from the same file name. A null Uri ends the
                    // flow with no preview and no upload.
                    tempUri = ImagePicker.buildFileUri(AVATAR_FILE_NAME);
                    if (tempUri != null) {
                        InputStream in = null;
                        // Decoding is only for the local preview. A missing file is logged, and
                        // the upload below still runs with the path.
                        try {
                            in = getActivity().getContentResolver().openInputStream(tempUri);
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            mIvAvator.setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether or not the stream was opened.
                            StreamUtils.closeQuietly(in);
                        }
                        uploadAvatar(tempUri.getPath());
                    }
                    break;
            }
        }

        private void updateUserInfo(UserInfo userInfo) {
            // Wraps the partial UserInfo, holding only the edited field, in a fresh request body.
            // It is stored as Serializable so onCreateLoader can read it back.
            UserInfoModel.UserInfoData userInfoData = new UserInfoModel().getNewUserInfoData();
            userInfoData.setUserDto(userInfo);

            Bundle args = new Bundle();
            args.putSerializable(USER_DATA_KEY, userInfoData);
            loadWithNetworkCheck(LOADER_UPDATE_USER_INFO, args, this);
        }

        private void uploadAvatar(String path) {
            // A blank path skips the upload, so the loading dialog never appears.
            if (CommonUtils.isBlank(path))
                return;

            Bundle args = new Bundle();
            args.putString("path", path);
            loadWithNetworkCheck(LOADER_UPLOAD_AVATAR, args, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {

        }

        @Override
        protected void onLoadSuccess(int loaderId, Response response) {
            if (loaderId == LOADER_UPLOAD_AVATAR) {
                loadingDialog.dismiss();
                ProtraitModel model = (ProtraitModel) response.body();

                if (model != null && model.isSuccess()) {
                    Toaster.postResToast(R.string.toast_upload_avator_success);
                    // The cached user in UserManager is updated too, so later reads of it get the
                    // new portrait URL.
                    UserManager.getInstance().getUserInfo().setProtraitUrl(model.getData().getProtraitUrl());
                    Glide.with(activity).load(model.getData().getProtraitUrl()).into(mIvAvator);
                } else {
                    // A null body falls back to a generic error string; otherwise the server's msg
                    // is shown.
                    Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                }

            } else if (loaderId == LOADER_BANK_CARD_QUERY) {
                BankCardQueryModel model = (BankCardQueryModel) response.body();
                if (model != null && model.isSuccess()) {
                    mBankCard.setVisibility(View.VISIBLE);
                    // One or more cards count as bound: a list of 2 shows "已绑定" and an empty list
                    // "未绑定". The row becomes visible only on a successful reply.
                    if (model.getData().getCardInfoDtoList().size() > 0)
                        mBankCard.setValue("已绑定");
                    else
                        mBankCard.setValue("未绑定");
                }
            } else if (loaderId == LOADER_UPDATE_USER_INFO) {
                UpdateUserInfoResult result = (UpdateUserInfoResult) response.body();
                if (result != null && result.isSuccess()) {
                    // A reply that carries a user replaces the cache and rebinds at once. Without
                    // one, a full refresh is requested instead.
                    if (result.getData().getUser() != null) {
                        userInfo = result.getData().getUser();
                        UserManager.getInstance().saveUserInfo(result.getData().getUser());
                        bindUserInfoFields();
                    } else {
                        UserManager.getInstance().requestUserInfo();
                    }
                }
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            BaseLoader loader = null;
            if (id == LOADER_UPDATE_USER_INFO) {
                UserInfoModel.UserInfoData userInfoData = (UserInfoModel.UserInfoData) args.getSerializable(USER_DATA_KEY);
                loader = new UpdateUserInfoLoader(activity, ApiUrls.getUpdateUserInfoUrl(), userInfoData);
            } else if (id == LOADER_UPLOAD_AVATAR) {
                // The dialog is shown here, when the loader is created, and dismissed only in the
                // upload branch of onLoadSuccess.
                loadingDialog.show();
                String path = args.getString("path");
                File avatarFile = new File(path);
                loader = new UploadAvatorLoader(activity, ApiUrls.getUploadProtraitUrl(), avatarFile);
            } else if (id == LOADER_BANK_CARD_QUERY) {
                loader = new BankCardQueryLoader(activity, ApiUrls.getBankCardQueryUrl());
            }
            return loader;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onUserInfoEvent(UserHolder holder) {
            // Replaces the cache with the posted user and rebinds the rows on the main thread.
            userInfo = holder.getUser();
            bindUserInfoFields();
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onCityEvent(NamePair namePair) {
            // The NamePair carries the city name first and the code second. Both are sent together
            // as one update.
            UserInfo userInfo = new UserInfo();
            userInfo.setCityName(namePair.getFirst());
            userInfo.setCityCode(namePair.getSecond());

            updateUserInfo(userInfo);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onRefreshEvent(UserProfile profile) {
            // Only triggers a profile refresh; this handler changes no rows itself.
            UserManager.getInstance().requestUserInfo();
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(ModeHolder holder) {
            // Mode 0 shows the row as bound and any other mode as "未绑定". The profile is refreshed
            // in both cases.
            if (holder.getMode() == 0) {
                mBankCard.setValue("已绑定");
            } else {
                mBankCard.setValue("未绑定");
            }
            UserManager.getInstance().requestUserInfo();
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(UserInfoEditEvent event) {
            // Types 5 and 4 match the tags passed by onNicknameClick and onRealNameClick, and any
            // other type is ignored. Text equal to the row's current value sends no request.
            switch (event.getType()) {
                case 5://nickname
                    if (!event.getValue().equals(mNickName.getValue())) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setNickName(event.getValue());
                        updateUserInfo(userInfo);
                    }
                    break;
                case 4://real name
                    if (!event.getValue().equals(mRealName.getValue())) {
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUserName(event.getValue());
                        updateUserInfo(userInfo);
                    }
                    break;
            }
        }
    }
}
