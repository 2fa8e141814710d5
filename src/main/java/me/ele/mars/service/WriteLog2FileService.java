package me.ele.mars.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import me.ele.mars.model.request.LoginParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DeviceInfoFactory;
import me.ele.mars.util.StorageUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Started once a feedback is saved: uploads this device's HTTP log file to upload/feedback with
 * the device id and type, on its own worker thread, and stops when done.
 */
public class WriteLog2FileService extends IntentService {

    public WriteLog2FileService() {
        super("WriteLog2FileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File logFile = new File(StorageUtils.getHttpLogPath(CommonUtils.getLogFileName()));
        // Nothing has been logged yet: there is nothing to upload.
        if (!logFile.exists()) {
            return;
        }
        LoginParams.Device device = DeviceInfoFactory.create();
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part content = MultipartBody.Part.createFormData("file", logFile.getName(),
                RequestBody.create(MediaType.parse("text/plain"), logFile));
        try {
            RetrofitFactory.createRetrofit().create(MarsApi.class).uploadFeedback(ApiUrls.getUploadFeedbackUrl(),
                    RequestBody.create(text, device.getDeviceId()),
                    RequestBody.create(text, device.getDeviceType()),
                    content).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
