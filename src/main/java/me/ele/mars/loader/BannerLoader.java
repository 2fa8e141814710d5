/*
 * Loads the banner list with one synchronous MarsApi.getBannerList request against the inherited
 * url; loadInBackground returns the Response as an Object.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BannerListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BannerLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestBanners();
    }

    public BannerLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Returns null only when execute throws IOException; a Response with an error status is passed
     * through unchanged for the caller to inspect.
     */
    public Response requestBanners() {
        Response<BannerListModel> response;
        Call<BannerListModel> call = retrofit.create(MarsApi.class).getBannerList(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
