/*
 * Loads TicketLocationModel data from url through MarsApi.getTicketLocation, executing
 * synchronously on the loader's worker thread and returning the Retrofit response.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TicketLocationModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class TicketLocationLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadTicketLocation();
    }

    public TicketLocationLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadTicketLocation(){
        Response<TicketLocationModel> response = null;
        Call<TicketLocationModel> call = retrofit.create(MarsApi.class).getTicketLocation(url);
        try {
            // Only IOException is caught here: its trace is printed and null is returned. Any
            // runtime exception from execute, including IllegalStateException, propagates out of
            // loadInBackground.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
