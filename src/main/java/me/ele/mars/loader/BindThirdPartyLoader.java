/*
 * Submits BindParams to MarsApi.bindState at the inherited url in one synchronous call and returns
 * the resulting Response, whose body is a BindStateModel, via loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BindStateModel;
import me.ele.mars.model.request.BindParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BindThirdPartyLoader extends BaseLoader {

    private BindParams params;

    @Override
    public Object loadInBackground() {
        return requestBindThirdParty();
    }

    public BindThirdPartyLoader(Context context, String url, BindParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * Null results from either an IOException or an IllegalStateException, the latter caught
     * without logging; HTTP error statuses still arrive as a Response.
     */
    public Response requestBindThirdParty() {
        Response<BindStateModel> response = null;
        Call<BindStateModel> call = retrofit.create(MarsApi.class).bindState(url, params);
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
