/*
 * Posts LoginParams to the url through MarsApi.login and returns the Response wrapping a
 * LoginModel. loadInBackground delegates to requestLogin.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.request.LoginParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class LoginLoader extends BaseLoader {

    /**
     * Credentials and other login fields supplied once through the constructor.
     */
    private LoginParams params;

    @Override
    public Object loadInBackground() {
        return requestLogin();
    }

    public LoginLoader(Context context, String url, LoginParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestLogin() {
        Call<LoginModel> call = retrofit.create(MarsApi.class).login(url, params);
        Response<LoginModel> response = null;
        try {
            // Synchronous. IOException prints a trace, IllegalStateException is ignored; both
            // leave null as the return value.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
