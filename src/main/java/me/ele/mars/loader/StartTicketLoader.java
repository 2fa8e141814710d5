/*
 * Posts ticketParams to url through MarsApi.rejectTicket on the loader's background thread and
 * returns the Retrofit response typed with TicketStatusModel. loadInBackground only delegates to
 * startTicket.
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

public class StartTicketLoader extends BaseLoader {
    private TicketParams ticketParams;

    @Override
    public Object loadInBackground() {
        return startTicket();
    }

    public StartTicketLoader(Context context, String url, TicketParams ticketParams) {
        super(context, url);
        this.ticketParams = ticketParams;
    }

    public Response startTicket() {
        Response<TicketStatusModel> response = null;
        Call<TicketStatusModel> call = retrofit.create(MarsApi.class).rejectTicket(url, ticketParams);
        try {
            // execute blocks until the server answers. An IOException or IllegalStateException
            // leaves response null, and the second one is dropped without logging.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
