/*
 * Loads the full task list from the url through MarsApi.getTaskListAll, building and running the
 * call directly inside loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class HotTaskListLoader extends BaseLoader {

    public HotTaskListLoader(Context context, String url) {
        super(context, url);
    }

    @Override
    public Object loadInBackground() {
        Call<TaskListModel> call = retrofit.create(MarsApi.class)
                .getTaskListAll(url);
        Response<TaskListModel> response = null;
        try {
            // Synchronous execution. Only IOException is caught, which makes the returned Object
            // null; otherwise the raw Response carrying a TaskListModel is returned.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
