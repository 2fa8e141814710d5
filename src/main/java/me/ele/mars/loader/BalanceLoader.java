/*
 * Fetches the balance with a single blocking MarsApi.getBalance call on the inherited url and
 * returns its Response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BalanceModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestBalance();
    }

    public BalanceLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Null signals an IOException; other exceptions from execute, including IllegalStateException,
     * propagate; the raw Response type means callers cast its body.
     */
    public Response requestBalance() {
        Response<BalanceModel> response;
        Call<BalanceModel> call = retrofit.create(MarsApi.class).getBalance(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
