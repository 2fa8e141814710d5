/*
 * Queries the bank card via MarsApi.queryBankCard on the inherited url, executing the call
 * synchronously and passing its Response out through loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BankCardQueryModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BankCardQueryLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestBankCardQuery();
    }

    public BankCardQueryLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * The raw Response return drops the BankCardQueryModel type, so consumers cast body(); an
     * IOException turns into a null return.
     */
    public Response requestBankCardQuery() {
        Response<BankCardQueryModel> response;
        Call<BankCardQueryModel> call = retrofit.create(MarsApi.class).queryBankCard(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
