/*
 * Marks a ticket through MarsApi.startTicket by posting the stored TicketParams to the loader's
 * url, and yields the Retrofit Response as the loader result. loadInBackground only delegates to
 * requestFinishTicket.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.request.TicketParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class FinishTicketLoader extends BaseLoader {

    /**
     * Set once by the constructor and sent as-is with every request.
     */
    private TicketParams params;

    @Override
    public Object loadInBackground() {
        return requestFinishTicket();
    }

    public FinishTicketLoader(Context context, String url, TicketParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestFinishTicket() {
        Call<TicketStatusModel> call = retrofit.create(MarsApi.class).startTicket(url, params);
        Response<TicketStatusModel> response = null;
        try {
            // execute blocks until the reply arrives. An IOException (e.g. a timeout) or a
            // swallowed IllegalStateException leaves null, while an HTTP error status still
            // returns a non-null Response.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }

}
