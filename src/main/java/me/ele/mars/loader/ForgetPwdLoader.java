/*
 * Sends ForgetPwdParams to the inherited url via MarsApi.forgetPassword and returns the raw
 * Retrofit Response as the loader result. Callers cast it to read the BaseModel body.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.ForgetPwdParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdLoader extends BaseLoader {

    private ForgetPwdParams params;

    public ForgetPwdLoader(Context context, String url, ForgetPwdParams params) {
        super(context, url);
        this.params = params;
    }

    @Override
    public Object loadInBackground() {
        return requestForgetPwd();
    }

    /**
     * Synchronous call. A network IOException turns into a null return, but an
     * IllegalStateException is not caught here and propagates out of loadInBackground.
     */
    public Response requestForgetPwd() {
        Call<BaseModel> call = retrofit.create(MarsApi.class).forgetPassword(url, params);
        Response<BaseModel> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


}
