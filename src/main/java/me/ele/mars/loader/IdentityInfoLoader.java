/*
 * Submits IdentityInfoParams to the url with MarsApi.submitIdentityAuth and returns the Response
 * holding an IdentityAuthModel. The loader result is whatever requestIdentityInfo returns.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.IdentityAuthModel;
import me.ele.mars.model.request.IdentityInfoParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class IdentityInfoLoader extends BaseLoader {

    /**
     * Request payload captured at construction; each load sends the same instance.
     */
    private IdentityInfoParams params;

    @Override
    public Object loadInBackground() {
        return requestIdentityInfo();
    }

    public IdentityInfoLoader(Context context, String url, IdentityInfoParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestIdentityInfo() {
        Call<IdentityAuthModel> call = retrofit.create(MarsApi.class).submitIdentityAuth(url, params);
        Response<IdentityAuthModel> response = null;
        try {
            // Blocks until the server answers. On IOException the stack trace is printed and null
            // is returned, so callers must null-check before reading the body.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
