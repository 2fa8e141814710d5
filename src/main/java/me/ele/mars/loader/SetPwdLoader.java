/*
 * Runs a set-password call synchronously on the loader thread. loadInBackground delegates to
 * setPassword, which sends params to url through the MarsApi interface built from the inherited
 * retrofit instance, and returns the Retrofit response.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.request.SetPwdParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class SetPwdLoader extends BaseLoader {
    private SetPwdParams params;

    @Override
    public Object loadInBackground() {
        return setPassword();
    }

    public SetPwdLoader(Context context, String url, SetPwdParams params) {
        super(context, url);
        this.params = params;
    }

    public Response setPassword() {
        Response<UserInfoModel> response = null;
        Call<UserInfoModel> call = retrofit.create(MarsApi.class).setPassword(url, params);
        try {
            // On an IOException the stack trace is printed and null is returned, so callers must
            // null-check the result before reading it.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
