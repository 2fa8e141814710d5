/*
 * Unbinds a third-party account by sending bindParams to url through MarsApi.unbindAccount. The
 * call blocks the loader's background thread and returns the Retrofit response typed with
 * BindStateModel.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BindStateModel;
import me.ele.mars.model.request.BindParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class UnBindThirdPartyLoader extends BaseLoader {
    private BindParams bindParams;

    @Override
    public Object loadInBackground() {
        return unbindThirdParty();
    }

    public UnBindThirdPartyLoader(Context context, String url, BindParams bindParams) {
        super(context, url);
        this.bindParams = bindParams;
    }

    public Response unbindThirdParty(){
        Response<BindStateModel> response = null;
        Call<BindStateModel> call = retrofit.create(MarsApi.class).unbindAccount(url, bindParams);
        try {
            // If execute throws IOException (trace printed) or IllegalStateException (silently
            // ignored), the method returns null instead of a Response.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
