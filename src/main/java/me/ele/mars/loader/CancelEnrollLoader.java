/*
 * Cancels an enrollment by passing the stored CancelEnrollParams to MarsApi.cancelEnroll at the
 * inherited url, blocking until the response arrives, and returns it from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.request.CancelEnrollParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class CancelEnrollLoader extends BaseLoader {

    private CancelEnrollParams params;

    @Override
    public Object loadInBackground() {
        return requestCancelEnroll();
    }

    public CancelEnrollLoader(Context context, String url, CancelEnrollParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * The body type is TicketStatusModel, lost in the raw return type; an IOException is printed
     * and mapped to null, other exceptions propagate.
     */
    public Response requestCancelEnroll() {
        Response<TicketStatusModel> response;
        Call<TicketStatusModel> call = retrofit.create(MarsApi.class).cancelEnroll(url, params);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
