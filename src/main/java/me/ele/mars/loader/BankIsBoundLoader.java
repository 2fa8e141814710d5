/*
 * Checks binding state through MarsApi.isBound on the inherited url, running the call on the
 * current thread and returning the Response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.IsBoundModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BankIsBoundLoader extends BaseLoader {


    @Override
    public Object loadInBackground() {
        return requestBankIsBound();
    }

    public BankIsBoundLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Any HTTP status comes back as a Response; only an IOException maps to null, while other
     * exceptions propagate.
     */
    public Response requestBankIsBound() {
        Response<IsBoundModel> response;
        Call<IsBoundModel> call = retrofit.create(MarsApi.class).isBound(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
