/*
 * Marks messages as read by type, posting SetMsgToReadByTypesParams to the url via
 * MarsApi.setMessagesReadByTypes. The Retrofit Response wrapping a BaseModel becomes the loader
 * result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.SetMsgToReadByTypesParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class SetMsgToReadByTypesLoader extends BaseLoader {

    /**
     * Payload set once in the constructor and sent unchanged on every load.
     */
    private SetMsgToReadByTypesParams params;

    @Override
    public Object loadInBackground() {
        return requestSetMsgToReadByTypes();
    }

    public SetMsgToReadByTypesLoader(Context context, String url, SetMsgToReadByTypesParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestSetMsgToReadByTypes() {
        Call<BaseModel> call = retrofit.create(MarsApi.class).setMessagesReadByTypes(url, params);
        Response<BaseModel> response = null;
        try {
            // Blocks the caller. IOException prints a trace and returns null;
            // IllegalStateException is not handled here and propagates to the loader.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
