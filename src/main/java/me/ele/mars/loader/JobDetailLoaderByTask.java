/*
 * Fetches task-keyed job details from the url via MarsApi.getJobDetailByTask, creating and
 * executing the call inside loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.JobDetailModelByTask;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class JobDetailLoaderByTask extends BaseLoader {

    public JobDetailLoaderByTask(Context context, String url) {
        super(context, url);
    }

    @Override
    public Object loadInBackground() {
        Call<JobDetailModelByTask> call = retrofit.create(MarsApi.class)
                .getJobDetailByTask(url);
        Response<JobDetailModelByTask> response = null;
        try {
            // Blocks until done. An IOException makes the method return null; other runtime
            // exceptions from execute are not caught and leave the method.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
