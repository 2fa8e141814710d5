/*
 * Posts RegisterParams to the url with MarsApi.register and returns the Response, whose body type
 * is LoginModel. loadInBackground delegates to requestRegister.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.request.RegisterParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterLoader extends BaseLoader {

    /**
     * Registration payload captured at construction and reused for every load.
     */
    private RegisterParams params;

    @Override
    public Object loadInBackground() {
        return requestRegister();
    }

    public RegisterLoader(Context context, String url, RegisterParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestRegister() {
        Call<LoginModel> call = retrofit.create(MarsApi.class).register(url, params);
        Response<LoginModel> response = null;
        try {
            // Blocking call. An IOException prints a trace and yields null; other runtime
            // exceptions from execute are not caught.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
