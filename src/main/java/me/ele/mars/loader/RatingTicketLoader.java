/*
 * Submits a rating with RatingTaskParams to the url via MarsApi.rateTask and returns the Response
 * wrapping a BaseModel. loadInBackground forwards to requestRatingTicket.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.RatingTaskParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class RatingTicketLoader extends BaseLoader {

    /**
     * Rating payload set once in the constructor and sent unchanged on each load.
     */
    private RatingTaskParams params;

    @Override
    public Object loadInBackground() {
        return requestRatingTicket();
    }

    public RatingTicketLoader(Context context, String url, RatingTaskParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestRatingTicket() {
        Call<BaseModel> call = retrofit.create(MarsApi.class).rateTask(url, params);
        Response<BaseModel> response = null;
        try {
            // Blocks until the server replies. IOException returns null; IllegalStateException is
            // not handled here.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
