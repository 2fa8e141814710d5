/*
 * Asks the url whether an account is registered using MarsApi.isRegistered and returns the
 * Response wrapping an IsRegisterModel.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.IsRegisterModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class IsRegisterLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestIsRegister();
    }

    public IsRegisterLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestIsRegister() {
        Call<IsRegisterModel> call = retrofit.create(MarsApi.class).isRegistered(url);
        Response<IsRegisterModel> response = null;
        try {
            // Blocking call. IOException is logged and IllegalStateException is swallowed; either
            // way null is returned instead of a Response, so a null result cannot be told apart by
            // cause.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
