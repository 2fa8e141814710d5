/*
 * Calls MarsApi.getWeather on the url and returns the Response wrapping a WeatherModel.
 * loadInBackground delegates to requestMain.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.WeatherModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class MainLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestMain();
    }

    public MainLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestMain() {
        Call<WeatherModel> call = retrofit.create(MarsApi.class).getWeather(url);
        Response<WeatherModel> response = null;
        try {
            // Blocking call. IOException is logged and IllegalStateException swallowed, both
            // returning null; an error status still gives a Response with a null body().
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
