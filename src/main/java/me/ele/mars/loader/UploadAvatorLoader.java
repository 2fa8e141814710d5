/*
 * Uploads an avatar file as a multipart form part to url via MarsApi.uploadAvatar. uploadAvator
 * builds the request body, and loadInBackground executes the call synchronously.
 */
package me.ele.mars.loader;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import me.ele.mars.base.BaseLoader;
import me.ele.mars.model.ProtraitModel;
import me.ele.mars.net.MarsApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UploadAvatorLoader extends BaseLoader {
    private File avatarFile;

    @Override
    public Object loadInBackground() {
        return uploadAvator();
    }

    public UploadAvatorLoader(Context context, String url, File avatarFile) {
        super(context, url);
        this.avatarFile = avatarFile;
    }

    public Response uploadAvator() {
        Response<ProtraitModel> response = null;

        // The content type is always image/png, and avatarFile must be non-null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), avatarFile);
        // The field name is file and the part's filename is the File's name, so /cache/a.png is
        // sent as a.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestBody);
        Call<ProtraitModel> call = retrofit.create(MarsApi.class)
                .uploadAvatar(url, body);
        try {
            // Returns null on IOException or IllegalStateException.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {

        }
        return response;
    }
}
