/*
 * Requests MarsApi.getUnreadTicket on the inherited url with a blocking call and returns its
 * Response, with an UnReadTicketModel body, through loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.UnReadTicketModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class CheckUnReadTicketLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestUnReadTicket();
    }

    public CheckUnReadTicketLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Starting from null means a silently caught IllegalStateException still returns null, like
     * the logged IOException path; error statuses come back as a Response.
     */
    public Response requestUnReadTicket() {
        Response<UnReadTicketModel> response = null;
        Call<UnReadTicketModel> call = retrofit.create(MarsApi.class).getUnreadTicket(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        } catch (IllegalStateException e) {
        }
        return response;
    }
}
