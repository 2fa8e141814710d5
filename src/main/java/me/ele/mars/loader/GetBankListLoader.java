/*
 * Fetches the bank list from the inherited url with MarsApi.getBankList and returns the Retrofit
 * Response. loadInBackground simply forwards to requestBankList.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BankListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class GetBankListLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestBankList();
    }

    public GetBankListLoader(Context context, String url) {
        super(context, url);
    }

    public Response requestBankList() {
        Call<BankListModel> call = retrofit.create(MarsApi.class).getBankList(url);
        Response<BankListModel> response = null;
        try {
            // Blocks the calling thread. An IOException yields null; a non-2xx reply still comes
            // back as a Response whose body() is null.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
