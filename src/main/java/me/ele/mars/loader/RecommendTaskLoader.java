/*
 * Requests a task list from the url through MarsApi.getTaskList and returns the Retrofit Response
 * holding a TaskListModel.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class RecommendTaskLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestRecommendTask();
    }

    public RecommendTaskLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestRecommendTask() {
        Call<TaskListModel> call = retrofit.create(MarsApi.class).getTaskList(url);
        Response<TaskListModel> response = null;
        try {
            // Synchronous. Null is returned after an IOException or after an IllegalStateException
            // that is caught without logging; a non-2xx status still returns a Response.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
