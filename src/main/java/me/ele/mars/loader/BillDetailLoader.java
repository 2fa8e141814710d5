/*
 * Fetches a bill detail via MarsApi.getBillDetail with no parameters besides the inherited url,
 * and returns the blocking call's Response from loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BillDetailModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BillDetailLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return requestBillDetail();
    }

    public BillDetailLoader(Context context, String url) {
        super(context, url);
    }

    /**
     * An IOException is logged and becomes a null result; callers must also check the Response
     * status.
     */
    public Response requestBillDetail() {
        Response<BillDetailModel> response;
        Call<BillDetailModel> call = retrofit.create(MarsApi.class).getBillDetail(url);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
