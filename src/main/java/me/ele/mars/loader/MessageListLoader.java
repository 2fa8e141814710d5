/*
 * Fetches the message list from the url via MarsApi.getMessageList and returns the Retrofit
 * Response as the loader result.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.MessageListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class MessageListLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestMessageList();
    }

    public MessageListLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestMessageList() {
        Call<MessageListModel> call = retrofit.create(MarsApi.class).getMessageList(url);
        Response<MessageListModel> response = null;
        try {
            // Blocks until the reply. An IOException is printed and null returned; a non-2xx reply
            // still comes back as a Response whose body() is null.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
