/*
 * Posts ModifyPwdParams to the url with MarsApi.modifyPassword and returns the Retrofit Response
 * holding a UserInfoModel. loadInBackground delegates to requestModifyPwd.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.request.ModifyPwdParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyPwdLoader extends BaseLoader {

    /**
     * Request body captured by the constructor; every load sends this same object.
     */
    private ModifyPwdParams params;

    @Override
    public Object loadInBackground() {
        return requestModifyPwd();
    }

    public ModifyPwdLoader(Context context, String url, ModifyPwdParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestModifyPwd() {
        Call<UserInfoModel> call = retrofit.create(MarsApi.class).modifyPassword(url, params);
        Response<UserInfoModel> response = null;
        try {
            // Blocks the calling thread. On IOException the trace is printed and null returned, so
            // callers must check for null before using the response.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
