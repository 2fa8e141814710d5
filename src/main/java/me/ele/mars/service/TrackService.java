package me.ele.mars.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import me.ele.mars.manager.UserManager;
import me.ele.mars.model.LocationResultModel;
import me.ele.mars.model.request.TrackLocationParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.PreferenceStore;

/**
 * Records the work route of a started ticket. Each start takes one location fix and sends it to
 * the server, then sets the alarm that starts it again after PreferenceStore.getLocationTime()
 * minutes. It stops re-arming when the user is logged out or the server answers that locating is
 * no longer enabled (no ticket in work).
 */
public class TrackService extends Service implements AMapLocationListener {

    private AMapLocationClient locationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (UserManager.getInstance().isLoggedIn()) {
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        locationClient.stopLocation();
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            sendLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        } else {
            // No fix this time: try again at the next interval.
            LogUtils.log("轨迹定位失败");
            scheduleNext();
            stopSelf();
        }
    }

    private void sendLocation(double lat, double lng) {
        MarsApi api = RetrofitFactory.createRetrofit().create(MarsApi.class);
        api.trackLocation(ApiUrls.getLocationUrl(), new TrackLocationParams(lat, lng)).enqueue(new Callback<LocationResultModel>() {
            @Override
            public void onResponse(Call<LocationResultModel> call, Response<LocationResultModel> response) {
                LocationResultModel model = response.body();
                // The server answers locationEnable 0 once no ticket is in work: tracking ends.
                if (model != null && model.isSuccess() && model.getData() != null
                        && model.getData().getLocationEnable() == 0) {
                    LogUtils.log("轨迹记录结束");
                } else {
                    scheduleNext();
                }
                stopSelf();
            }

            @Override
            public void onFailure(Call<LocationResultModel> call, Throwable t) {
                LogUtils.log("上传轨迹失败");
                scheduleNext();
                stopSelf();
            }
        });
    }

    /**
     * Uses the same request code and flags as TrackStarter, so there is only ever one alarm.
     */
    private void scheduleNext() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, TrackService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        long interval = Integer.parseInt(PreferenceStore.getLocationTime()) * 60 * 1000L;
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
    }
}
