/*
 * Sends profile data to the server. The UserInfoData passed to the constructor goes to url via
 * MarsApi.updateUserInfo, and the blocking call's Retrofit response comes back from
 * loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.UpdateUserInfoResult;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateUserInfoLoader extends BaseLoader {
    private UserInfoModel.UserInfoData userInfo;

    @Override
    public Object loadInBackground() {
        return updateUserInfo();
    }

    public UpdateUserInfoLoader(Context context, String url, UserInfoModel.UserInfoData userInfo) {
        super(context, url);
        this.userInfo = userInfo;
    }

    public Response updateUserInfo() {
        Response<UpdateUserInfoResult> response = null;
        Call<UpdateUserInfoResult> call = retrofit.create(MarsApi.class).updateUserInfo(url, userInfo);
        try {
            // Only IOException is handled, returning null after its trace is printed. An
            // IllegalStateException from execute is not caught here and propagates to the caller.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
