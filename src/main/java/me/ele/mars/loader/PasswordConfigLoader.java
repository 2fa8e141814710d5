/*
 * Loads password configuration from the url through MarsApi.getPasswordConfig and returns the
 * Retrofit Response as the loader result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.PswConfigModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class PasswordConfigLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestPasswordConfig();
    }

    public PasswordConfigLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestPasswordConfig() {
        Call<PswConfigModel> call = retrofit.create(MarsApi.class).getPasswordConfig(url);
        Response<PswConfigModel> response = null;
        try {
            // Blocking call. A network IOException is logged and null is returned; any other
            // exception from execute propagates out of loadInBackground.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
