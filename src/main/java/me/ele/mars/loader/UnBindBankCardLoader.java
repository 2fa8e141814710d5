/*
 * Sends an unbind-bank-card request with unbindParams to url and returns the Retrofit response
 * with a BaseModel body. Unlike the other loaders here, the call sits directly in loadInBackground
 * rather than in a separate public helper.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.UnbindBankCardParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class UnBindBankCardLoader extends BaseLoader {
    private UnbindBankCardParams unbindParams;

    public UnBindBankCardLoader(Context context, String url, UnbindBankCardParams unbindParams) {
        super(context, url);
        this.unbindParams = unbindParams;
    }

    @Override
    public Object loadInBackground() {
        Response<BaseModel> response = null;
        Call<BaseModel> call = retrofit.create(MarsApi.class).unbindBankCard(url, unbindParams);
        try {
            // An IOException is logged and yields null. Other exceptions from execute propagate
            // out of loadInBackground.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
