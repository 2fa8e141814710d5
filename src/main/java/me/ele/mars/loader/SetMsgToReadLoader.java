/*
 * Marks messages as read by posting SetMsgToReadParams to the url through MarsApi.setMessagesRead.
 * The Response wrapping a BaseModel is returned as the loader result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.SetMsgToReadParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class SetMsgToReadLoader extends BaseLoader {

    /**
     * Request body captured at construction; every load sends this same instance.
     */
    private SetMsgToReadParams params;

    @Override
    public Object loadInBackground() {
        return requestSetMsgToRead();
    }

    public SetMsgToReadLoader(Context context, String url, SetMsgToReadParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestSetMsgToRead() {
        Call<BaseModel> call = retrofit.create(MarsApi.class).setMessagesRead(url, params);
        Response<BaseModel> response = null;
        try {
            // Synchronous. On IOException the trace is printed and null returned, so callers must
            // null-check before calling isSuccessful or body().
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
