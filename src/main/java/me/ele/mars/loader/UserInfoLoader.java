/*
 * Fetches UserInfoModel data from url through MarsApi.getUserInfo, blocking the loader thread, and
 * returns the Retrofit response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfoLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadUserInfo();
    }

    public UserInfoLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadUserInfo(){
        Response<UserInfoModel> response = null;
        Call<UserInfoModel> call = retrofit.create(MarsApi.class).getUserInfo(url);
        try {
            // IOException and IllegalStateException both leave response null. A non-success HTTP
            // status still returns a Response with a null body.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
