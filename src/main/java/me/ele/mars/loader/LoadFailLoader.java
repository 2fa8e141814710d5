/*
 * Calls MarsApi.getWeatherForecast on the url and returns the Response carrying a WeatherModel.
 * loadInBackground forwards to requestLoadFail.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.WeatherModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class LoadFailLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestLoadFail();
    }

    public LoadFailLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestLoadFail() {
        Call<WeatherModel> call = retrofit.create(MarsApi.class).getWeatherForecast(url);
        Response<WeatherModel> response = null;
        try {
            // Synchronous request. A network IOException is logged and yields null; any HTTP
            // status, success or error, yields a non-null Response.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
