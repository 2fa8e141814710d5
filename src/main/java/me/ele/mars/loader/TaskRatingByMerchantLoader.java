/*
 * Fetches TaskRatingByMerchantModel data from url via MarsApi.getTaskRatingByMerchant.
 * loadInBackground delegates to loadTaskRatingByMerchant, which blocks until the call finishes and
 * returns the Retrofit response.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TaskRatingByMerchantModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class TaskRatingByMerchantLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadTaskRatingByMerchant();
    }

    public TaskRatingByMerchantLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadTaskRatingByMerchant(){
        Response<TaskRatingByMerchantModel> response = null;
        Call<TaskRatingByMerchantModel> call = retrofit.create(MarsApi.class).getTaskRatingByMerchant(url);
        try {
            // A thrown IOException or IllegalStateException results in null rather than a
            // Response, so the result must be null-checked before its body is read.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
