/*
 * Accepts a ticket by running one blocking Retrofit call, acceptTicket with the inherited url and
 * the TicketParams given at construction, and hands the outcome back through loadInBackground as a
 * plain Object.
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

public class AcceptTicketLoader extends BaseLoader {

    private TicketParams params;

    @Override
    public Object loadInBackground() {
        return requestAcceptTicket();
    }

    public AcceptTicketLoader(Context context, String url, TicketParams params) {
        super(context, url);
        this.params = params;
    }


    /**
     * A Response comes back for any HTTP status, so callers must check it; an IOException or
     * IllegalStateException from execute yields null instead.
     */
    public Response requestAcceptTicket() {
        Response<TicketStatusModel> response = null;
        Call<TicketStatusModel> call = retrofit.create(MarsApi.class).acceptTicket(url, params);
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
