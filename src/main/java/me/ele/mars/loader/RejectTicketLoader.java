/*
 * Sends the stored TicketParams to the url through MarsApi.acceptTicket and returns the Retrofit
 * Response wrapping a TicketStatusModel. loadInBackground only delegates to requestRejectTicket.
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

public class RejectTicketLoader extends BaseLoader {

    /**
     * Ticket payload set once by the constructor; each load sends this same instance.
     */
    private TicketParams params;

    @Override
    public Object loadInBackground() {
        return requestRejectTicket();
    }

    public RejectTicketLoader(Context context, String url, TicketParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestRejectTicket() {
        Call<TicketStatusModel> call = retrofit.create(MarsApi.class).acceptTicket(url, params);
        Response<TicketStatusModel> response = null;
        try {
            // Synchronous. IOException is logged and IllegalStateException silently swallowed,
            // both leaving null; an HTTP error status still gives a non-null Response.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }

}
