/*
 * Calls MarsApi.getHaveNoReadMessage on the inherited url, executing synchronously and returning
 * the Response, typed for HaveReadModel, from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.HaveReadModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Response;

public class CheckMessageLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestCheckMessage();
    }

    public CheckMessageLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Building and executing happen in one expression, so an IOException from execute lands in the
     * catch and yields null.
     */
    public Response requestCheckMessage() {
        Response<HaveReadModel> response;
        try {
            response = retrofit.create(MarsApi.class).getHaveNoReadMessage(url).execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
