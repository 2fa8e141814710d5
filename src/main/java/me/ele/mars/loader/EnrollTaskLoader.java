/*
 * Enrolls in a task by sending the EnrollTaskParams stored at construction to MarsApi.enrollTask
 * on the inherited url, executing at once, and returning the Response via loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.EnrollTaskParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Response;

public class EnrollTaskLoader extends BaseLoader {

    private EnrollTaskParams params;

    @Override
    public Object loadInBackground() {
        return requestEnrollTask();
    }

    public EnrollTaskLoader(Context context, String url, EnrollTaskParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * Only IOException is caught and turned into null; the body of a returned Response, if any, is
     * a BaseModel.
     */
    public Response requestEnrollTask() {
        Response<BaseModel> response;
        try {
            response = retrofit.create(MarsApi.class).enrollTask(url, params).execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
