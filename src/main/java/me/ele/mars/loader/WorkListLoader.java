/*
 * Loads PartTimeTaskModel data from url through MarsApi.getPartTimeTask, blocking the loader's
 * background thread and returning the Retrofit response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.PartTimeTaskModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class WorkListLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadWorkList();
    }

    public WorkListLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadWorkList(){
        Response<PartTimeTaskModel> response = null;
        Call<PartTimeTaskModel> call = retrofit.create(MarsApi.class).getPartTimeTask(url);
        try {
            // IOException (trace printed) and IllegalStateException (ignored) both make the method
            // return null, so callers must check for null first.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
