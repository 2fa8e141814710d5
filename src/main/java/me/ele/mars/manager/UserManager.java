/*
 * Singleton UserSession that stores the token and user profile in GlobalDataManager and reads them
 * back from there. requestUserInfo fetches the profile asynchronously through Retrofit, saves it,
 * and posts a UserHolder on the EventBus. logout clears the token, the pay-password config, the
 * user and the stored login. logoutAndNotify also removes third-party accounts and posts a Gap and
 * a zero CountHolder. The profile checks read the cached UserInfo, so they rely on a user having
 * been saved.
 */
package me.ele.mars.manager;

import de.greenrobot.event.EventBus;

import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.event.CountHolder;
import me.ele.mars.event.Gap;
import me.ele.mars.event.UserHolder;
import me.ele.mars.manager.contract.UserSession;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.enums.UserStatus;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.PreferenceStore;
import me.ele.tracker.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * this class provides several action within a user session
 */
@SuppressWarnings("unused")
public class UserManager implements UserSession {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static UserManager instance = new UserManager();

    private UserManager() {

    }

    public static UserManager getInstance() {
        return instance;
    }


    @Override
    public void requestUserInfo() {
        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        Call<UserInfoModel> call = marsApi.getUserInfo(ApiUrls.getUserUrl());
        call.enqueue(new Callback<UserInfoModel>() {

            @Override
            public void onResponse(Call<UserInfoModel> call, Response<UserInfoModel> response) {
                UserInfoModel model = response.body();
                // Only a non-null body that reports success updates the cached user and posts an
                // event. Error bodies and network failures leave the current user unchanged and
                // post nothing.
                if (model != null && model.isSuccess()) {
                    UserInfo userInfo = model.getData().getUserDto();
                    getInstance().saveUserInfo(userInfo);
                    UserHolder holder = new UserHolder();
                    holder.setUser(userInfo);
                    EventBus.getDefault().post(holder);
                }
            }

            @Override
            public void onFailure(Call<UserInfoModel> call, Throwable t) {

            }
        });
    }

    @Override
    public void saveToken(String token) {
        GlobalDataManager.getInstance().setToken(token);
        if (!CommonUtils.isBlank(token)) {
        }
        // Runs on every token change, including the null token that logout passes.
        Tracker.setGlobalParams(TrackHelper.buildCommonParams());
    }

    @Override
    public String getToken() {
        return GlobalDataManager.getInstance().getToken();
    }

    @Override
    public void saveUserInfo(UserInfo info) {
        GlobalDataManager.getInstance().setUser(info);
    }

    @Override
    public void logout() {
        // Clears the token through saveToken rather than GlobalDataManager directly, so the
        // tracker's global params are rebuilt as well.
        getInstance().saveToken(null);
        PayPasswordManager.getInstance().setPswConfig(null);
        GlobalDataManager.getInstance().setUser(null);
        PreferenceStore.clearLogin();
    }

    @Override
    public UserInfo getUserInfo() {
        return GlobalDataManager.getInstance().getUser();
    }

    @Override
    public boolean isLoggedIn() {
        // Login state depends only on the token being non-blank, not on whether a user is cached.
        return !CommonUtils.isBlank(getToken());
    }

    @Override
    public boolean hasValidPhone() {
        // Precondition: a UserInfo must have been saved, because the cached user is dereferenced
        // without a null check.
        return CommonUtils.isPhoneNumber(getUserInfo().getPhonenum());
    }

    @Override
    public void logoutAndNotify() {

        // Local state is cleared before the events are posted, so subscribers reacting to Gap
        // already see isLoggedIn return false.
        logout();

        new ThirdPartyLoginHandler().removeAccounts();
        EventBus.getDefault().post(new Gap());
        CountHolder holder = new CountHolder();
        // A count of zero is posted so that CountHolder subscribers reset along with the logout.
        holder.setCount(0);
        EventBus.getDefault().post(holder);
    }

    @Override
    public boolean isProfileComplete() {
        UserInfo userInfo = getUserInfo();
        // The name and birthday must be non-blank. A sex equal to the literal 男女不限 counts as not
        // filled in.
        return !CommonUtils.isBlank(userInfo.getUserName()) && !"男女不限".equals(userInfo.getSex()) && !CommonUtils.isBlank(userInfo.getBirthday());
    }

    @Override
    public boolean isProfileAuthenticated() {
        UserInfo userInfo = getUserInfo();
        // Adds a city code and AUTHENTICATED status on top of the same three checks as
        // isProfileComplete, so any profile that passes this check also passes isProfileComplete.
        return !CommonUtils.isBlank(userInfo.getUserName()) && !"男女不限".equals(userInfo.getSex()) && !CommonUtils.isBlank(userInfo.getBirthday())
                && !CommonUtils.isBlank(userInfo.getCityCode()) && UserStatus.AUTHENTICATED.equals(userInfo.getUserAuthstatus());
    }
}
