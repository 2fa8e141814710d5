/*
 * Asks the server to send a message code by posting SendMessageCodeParams to the url with
 * MarsApi.sendMessageCode, and returns the Response holding a SendMsgModel.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class SendMessageCodeLoader extends BaseLoader {

    /**
     * Request payload captured by the constructor; every load sends the same object.
     */
    private SendMessageCodeParams params;

    @Override
    public Object loadInBackground() {
        return requestSendMessageCode();
    }

    public SendMessageCodeLoader(Context context, String url, SendMessageCodeParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestSendMessageCode() {
        Call<SendMsgModel> call = retrofit.create(MarsApi.class).sendMessageCode(url, params);
        Response<SendMsgModel> response = null;
        try {
            // Synchronous. An IOException such as a timeout is logged and null returned; a
            // rejected request with an error status still returns a Response whose body() is null.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
