/*
 * Sends ModifyPhoneParams to the url through MarsApi.modifyPhone and returns the Response wrapping
 * the updated UserInfoModel. loadInBackground only calls requestModifyPhone.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.ModifyPhoneParams;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyPhoneLoader extends BaseLoader {

    /**
     * Payload set once at construction and reused for each load.
     */
    private ModifyPhoneParams params;

    @Override
    public Object loadInBackground() {
        return requestModifyPhone();
    }

    public ModifyPhoneLoader(Context context, String url, ModifyPhoneParams params) {
        super(context, url);
        this.params = params;
    }

    public Response requestModifyPhone() {
        Call<UserInfoModel> call = retrofit.create(MarsApi.class).modifyPhone(url, params);
        Response<UserInfoModel> response = null;
        try {
            // Synchronous execution. IOException gives a null return; IllegalStateException is not
            // caught here and propagates.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
