/*
 * Loads merchant data from the url through MarsApi.getMerchant and returns the Retrofit Response
 * holding a MerchantModel.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.MerchantModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class MerchantInfoLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestMerchantInfo();
    }

    public MerchantInfoLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestMerchantInfo() {
        Call<MerchantModel> call = retrofit.create(MarsApi.class).getMerchant(url);
        Response<MerchantModel> response = null;
        try {
            // Synchronous. The result is null if execute throws IOException or
            // IllegalStateException; the latter leaves no log output at all.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
