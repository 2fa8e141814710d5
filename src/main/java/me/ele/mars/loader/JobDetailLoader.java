/*
 * Requests job details from the url through MarsApi.getJobDetail and returns the Retrofit Response
 * as the loader's result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.JobDetailModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class JobDetailLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestJobDetail();
    }

    public JobDetailLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestJobDetail() {
        Call<JobDetailModel> call = retrofit.create(MarsApi.class).getJobDetail(url);
        Response<JobDetailModel> response = null;
        try {
            // Synchronous. Null comes back after an IOException or a silently caught
            // IllegalStateException; an HTTP error still produces a Response object with a null
            // body().
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
