/*
 * Submits a cash withdrawal described by withdrawParams to url via MarsApi.withdraw. The call runs
 * synchronously on the loader's background thread and returns the Retrofit response with a
 * BaseModel body.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.WithdrawParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawCashLoader extends BaseLoader {
    private WithdrawParams withdrawParams;

    @Override
    public Object loadInBackground() {
        return withdrawCash();
    }

    public WithdrawCashLoader(Context context, String url, WithdrawParams withdrawParams) {
        super(context, url);
        this.withdrawParams = withdrawParams;
    }


    public Response withdrawCash() {
        Response<BaseModel> response = null;
        Call<BaseModel> call = retrofit.create(MarsApi.class).withdraw(url, withdrawParams);
        try {
            // An IOException prints its trace and gives null. Other exceptions from execute are
            // not caught here.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
