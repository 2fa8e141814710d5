/*
 * Binds a bank card by posting the BindBankCardParams given at construction to the inherited url
 * through MarsApi.bindBankCard, executed synchronously, with loadInBackground returning the
 * Response.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.BindBankCardParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BindBankCardLoader extends BaseLoader {

    /**
     * Set once in the constructor and sent as-is each time requestBindBankCard runs.
     */
    private BindBankCardParams params;

    @Override
    public Object loadInBackground() {
        return requestBindBankCard();
    }

    public BindBankCardLoader(Context context, String url, BindBankCardParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * An IOException yields null; other runtime failures from execute propagate.
     */
    public Response requestBindBankCard() {
        Response<BaseModel> response;
        Call<BaseModel> call = retrofit.create(MarsApi.class).bindBankCard(url, params);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
