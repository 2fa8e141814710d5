/*
 * Loads the bill list with a synchronous MarsApi.getBillList call on the inherited url, handing
 * back the Response through loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BillListModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BillListLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestBillList();
    }

    public BillListLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * Both IOException and IllegalStateException leave the preset null in place, so null covers
     * either failure while error statuses still arrive as a Response.
     */
    public Response requestBillList() {
        Response<BillListModel> response = null;
        Call<BillListModel> call = retrofit.create(MarsApi.class).getBillList(url);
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
