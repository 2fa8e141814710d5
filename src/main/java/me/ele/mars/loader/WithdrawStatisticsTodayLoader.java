/*
 * Reads BalanceModel data from url through MarsApi.getWalletBalance. loadInBackground delegates to
 * loadWithdrawStatisticsToday, which executes the call synchronously and returns the Retrofit
 * response.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BalanceModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class WithdrawStatisticsTodayLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        return loadWithdrawStatisticsToday();
    }

    public WithdrawStatisticsTodayLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadWithdrawStatisticsToday() {
        Response<BalanceModel> response = null;
        Call<BalanceModel> call = retrofit.create(MarsApi.class).getWalletBalance(url);
        try {
            // A null return means execute threw IOException. Any runtime exception from the call
            // propagates out of loadInBackground uncaught.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
