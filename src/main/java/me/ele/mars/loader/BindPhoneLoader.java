/*
 * Binds a phone number by sending the BindPhoneParams from construction to MarsApi.bindPhone at
 * the inherited url, then returns the blocking call's Response, typed for UserInfoModel, from
 * loadInBackground.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.request.BindPhoneParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class BindPhoneLoader extends BaseLoader {

    private BindPhoneParams params;

    @Override
    public Object loadInBackground() {
        return requestBindPhone();
    }

    public BindPhoneLoader(Context context, String url, BindPhoneParams params) {
        super(context, url);
        this.params = params;
    }

    /**
     * The raw Response return hides UserInfoModel, so consumers cast body(); an IOException
     * becomes null.
     */
    public Response requestBindPhone() {
        Response<UserInfoModel> response;
        Call<UserInfoModel> call = retrofit.create(MarsApi.class).bindPhone(url, params);
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }
}
