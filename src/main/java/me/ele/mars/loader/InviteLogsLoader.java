/*
 * Retrieves invite details from the url via MarsApi.getInviteDetail and passes the Retrofit
 * Response back as the loader result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.InviteDetailModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class InviteLogsLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestInviteLogs();
    }

    public InviteLogsLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestInviteLogs() {
        Call<InviteDetailModel> call = retrofit.create(MarsApi.class).getInviteDetail(url);
        Response<InviteDetailModel> response = null;
        try {
            // Runs synchronously. An IOException or IllegalStateException from execute leaves the
            // result null; the latter is swallowed without logging, so both failures look the same
            // to callers.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
