/*
 * Submits feedback by posting the FeedbackParams given at construction to MarsApi.submitFeedback
 * at the inherited url, blocking until done, and returns the Response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.FeedbackParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackLoader extends BaseLoader {

    private FeedbackParams params;

    @Override
    public Object loadInBackground() {
        return requestFeedback();
    }

    public FeedbackLoader(Context context, String url, FeedbackParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * An IOException is printed and mapped to null; any other exception from execute propagates,
     * and the raw Response hides its BaseModel body type.
     */
    public Response requestFeedback() {
        Response<BaseModel> response;
        Call<BaseModel> call = retrofit.create(MarsApi.class).submitFeedback(url, params);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
