/*
 * Loads the collection through MarsApi.getMerchants on the inherited url, running the call
 * synchronously and returning its Response, whose body is a MerchantsModel, from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.MerchantsModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class CollectionLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestCollection();
    }

    public CollectionLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Null results from IOException or IllegalStateException alike; callers cannot tell which
     * occurred.
     */
    public Response requestCollection() {
        Response<MerchantsModel> response = null;
        Call<MerchantsModel> call = retrofit.create(MarsApi.class).getMerchants(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        } catch (IllegalStateException e) {
        }
        return response;
    }
}
