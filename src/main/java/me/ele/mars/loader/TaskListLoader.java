/*
 * Loads the user's task list from url through MarsApi.getUserTaskList, running the call
 * synchronously inside loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class TaskListLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadTaskList();
    }

    public TaskListLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadTaskList(){
        Response<TaskListModel> response = null;
        Call<TaskListModel> call = retrofit.create(MarsApi.class).getUserTaskList(url);
        try {
            // Both IOException and IllegalStateException end with a null return. Only the first
            // prints a stack trace, so callers cannot tell the two apart.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
