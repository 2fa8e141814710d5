/*
 * Posts ReportTaskParams to the url via MarsApi.reportTask and returns the Response wrapping a
 * BaseModel. loadInBackground forwards to requestReportTask.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.ReportTaskParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class ReportTaskLoader extends BaseLoader {

    /**
     * Report payload set once at construction and reused for each load.
     */
    private ReportTaskParams params;

    @Override
    public Object loadInBackground() {
        return requestReportTask();
    }

    public ReportTaskLoader(Context context, String url, ReportTaskParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestReportTask() {
        Call<BaseModel> call = retrofit.create(MarsApi.class).reportTask(url, params);
        Response<BaseModel> response = null;
        try {
            // Blocks until complete. IOException makes the result null; IllegalStateException is
            // not caught, so it escapes loadInBackground.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
