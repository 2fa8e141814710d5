/*
 * Requests the url via MarsApi.fetchBase, expecting a BaseModel, and returns the Retrofit Response
 * as the loader result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class LogoutLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestLogout();
    }

    public LogoutLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestLogout() {
        Call<BaseModel> call = retrofit.create(MarsApi.class).fetchBase(url);
        Response<BaseModel> response = null;
        try {
            // Blocks until complete. An IOException makes the result null; any other exception
            // from execute is not caught and leaves the method.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
