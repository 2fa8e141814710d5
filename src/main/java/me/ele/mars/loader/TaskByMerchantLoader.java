/*
 * Fetches TaskByMerchantModel data from url via MarsApi.getTaskByMerchant, blocking the loader's
 * background thread, and returns the Retrofit response.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TaskByMerchantModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class TaskByMerchantLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadTaskByMerchant();
    }

    public TaskByMerchantLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadTaskByMerchant(){
        Response<TaskByMerchantModel> response = null;
        Call<TaskByMerchantModel> call = retrofit.create(MarsApi.class).getTaskByMerchant(url);
        try {
            // Null is returned when execute throws IOException or IllegalStateException. A non-2xx
            // reply still yields a non-null Response whose body is null.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
