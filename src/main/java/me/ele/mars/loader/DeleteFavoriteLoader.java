/*
 * Removes a favorite by sending the FavoriteParams from construction to MarsApi.unfavorite at the
 * inherited url, mirroring the favorite call, and returns the blocking call's Response from
 * loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.FavoriteParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteFavoriteLoader extends BaseLoader {

    private FavoriteParams params;

    @Override
    public Object loadInBackground() {
        return requestDeleteFavorite();
    }

    public DeleteFavoriteLoader(Context context, String url, FavoriteParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * IOException and IllegalStateException both produce null; a Response with an error status is
     * returned as is.
     */
    public Response requestDeleteFavorite() {
        Response<BaseModel> response = null;
        Call<BaseModel> call = retrofit.create(MarsApi.class).unfavorite(url, params);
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
