/*
 * Fetches the notification overview from the url via MarsApi.getNotificationMainList. Unlike its
 * raw-typed siblings, requestNotificationMainList declares Response<NotificationMainListModel>.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.NotificationMainListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationMainListLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestNotificationMainList();
    }

    public NotificationMainListLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Typed return lets direct callers read the body without a cast, while loadInBackground still
     * exposes it as Object.
     */
    public Response<NotificationMainListModel> requestNotificationMainList() {
        Call<NotificationMainListModel> call = retrofit.create(MarsApi.class).getNotificationMainList(url);
        Response<NotificationMainListModel> response = null;
        try {
            // Synchronous. IOException yields null; an HTTP error yields a Response with a null
            // body().
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
