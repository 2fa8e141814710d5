/*
 * Fetches feedback detail from MarsApi.getFeedbackDetail at the inherited url with a synchronous
 * call and returns its Response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.FeedbackDetailModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Response;

public class FeedbackDetailLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestFeedbackDetail();
    }

    public FeedbackDetailLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Null means an IOException occurred; HTTP errors arrive as a Response whose status callers
     * must check.
     */
    public Response requestFeedbackDetail() {
        Response<FeedbackDetailModel> response;
        try {
            response = retrofit.create(MarsApi.class).getFeedbackDetail(url).execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
