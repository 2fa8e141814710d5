/*
 * Runs the message-code verification call synchronously on the loader's background thread:
 * loadInBackground calls sendVerifyMessageCode, which creates MarsApi from the inherited retrofit
 * instance and sends params to url.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.request.VerifyMessageCodeParams;
import me.ele.mars.net.MarsApi;

import retrofit2.Call;
import retrofit2.Response;

public class VerifyMessageCodeLoader extends BaseLoader {
    private VerifyMessageCodeParams params;

    @Override
    public Object loadInBackground() {
        return sendVerifyMessageCode();
    }

    public VerifyMessageCodeLoader(Context context, String urlExtra, VerifyMessageCodeParams params) {
        super(context, urlExtra);
        this.params = params;
    }

    public Response sendVerifyMessageCode() {
        MarsApi verifyMessageCodeService = retrofit.create(MarsApi.class);
        Call<BaseModel> call = verifyMessageCodeService.verifyMessageCode(url, params);
        // Stays null if execute throws IOException, so the loader result can be null; HTTP error
        // responses are still returned as non-null responses.
        Response<BaseModel> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
