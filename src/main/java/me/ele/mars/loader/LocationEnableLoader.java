/*
 * Queries the url with MarsApi.getLocationEnable and returns the Retrofit Response holding a
 * LocationEnableModel as the loader result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.LocationEnableModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class LocationEnableLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestLocationEnable();
    }

    public LocationEnableLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestLocationEnable() {
        Call<LocationEnableModel> call = retrofit.create(MarsApi.class).getLocationEnable(url);
        Response<LocationEnableModel> response = null;
        try {
            // Blocks the caller. Only IOException is handled, returning null; callers also need to
            // check isSuccessful on a non-null Response before reading body().
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
