/*
 * Runs one-shot AMap locates, maps the reported city name to a row in the local city table and
 * announces the outcome on EventBus. start and requestLocation set manualLocate, then
 * startLocation builds a fresh client whose callback, onLocationChanged, hands good fixes to
 * resolveCity on the default pool. resolveCity stores the result in GlobalDataManager, posts
 * success and, for a logged-in user, uploads the position. Each failure path posts a failure event
 * of the same kind a success would use, and the mode flag is read when the event is posted, not
 * when the locate started.
 */
package me.ele.mars.manager;

import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.dao.City;
import me.ele.mars.dao.CityDao;
import me.ele.mars.event.LocationInfo;
import me.ele.mars.event.LocationResult;
import me.ele.mars.manager.contract.LocationHandler;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.enums.LocateResult;
import me.ele.mars.model.request.LocationParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.Toaster;

import java.util.List;

public class LocationService implements AMapLocationListener, LocationHandler {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    // true: results are posted as LocationResult, false: as LocationInfo
    private boolean manualLocate = true;
    private CityDao cityDao;

    {
        cityDao = DatabaseHolder.getInstance().getDaoSession().getCityDao();
    }

    /**
     * Builds a client for a single high-accuracy fix that reports back to this object; the options
     * are filled in before they are set on the client.
     */
    private void initLocationClient() {
        locationClient = new AMapLocationClient(AppContext.getInstance());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
    }

    @Override
    public void start() {
        manualLocate = false;
        if (CommonUtils.isNetworkConnected(AppContext.getInstance())) {
            startLocation();
            LogUtils.log("开始定位");
        } else {
            LocationInfo info = new LocationInfo();
            EventBus.getDefault().post(info);
        }
    }

    @Override
    public void requestLocation() {
        // Starts a locate in manual mode, with results posted as LocationResult. The city table
        // is checked here and again in startLocation.
        if (cityDao.count() > 0) {
            manualLocate = true;
            startLocation();
        } else {
            TCAgent.onEvent(AppContext.getInstance(), "城市列表count0");
            Toaster.postToast("城市列表未加载成功,请清除数据重新打开app尝试");
        }

    }

    /**
     * Any previous client is destroyed before a new one is built, so one instance holds at most
     * one client and each locate starts from fresh options.
     */
    private void startLocation() {
        if (cityDao.count() > 0) {
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            initLocationClient();
            locationClient.startLocation();
        } else {
            TCAgent.onEvent(AppContext.getInstance(), "城市列表count0");
            Toaster.postToast("城市列表未加载成功,请清除数据重新打开app尝试");
        }
    }

    @Override
    public void onLocationResolved(AMapLocation aMapLocation, LocationModel location) {
        if (location != null && UserManager.getInstance().isLoggedIn()) {
            ThreadPools.getDefaultPool().execute(() -> uploadLocation(aMapLocation, location));
        }
    }

    /**
     * Sends the raw fix coordinates with the resolved city's name and code to the user location
     * endpoint; the Retrofit call is queued, so this returns before the request finishes.
     */
    final void uploadLocation(AMapLocation aMapLocation, LocationModel location) {
        LocationParams params = new LocationParams();
        params.setLatitude(aMapLocation.getLatitude());
        params.setLongitude(aMapLocation.getLongitude());
        params.setCityName(location.getCity().getName());
        if (location == null) {
            params.setCityCode("");
        } else {
            params.setCityCode(location.getCity().getCode());
        }
        Retrofit retrofit = RetrofitFactory.createRetrofit();
        MarsApi service = retrofit.create(MarsApi.class);
        service.uploadLocation(ApiUrls.getUserLocationUrl(), params).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                LogUtils.log("上传地理位置成功");
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                LogUtils.log("上传地理位置失败");
            }
        });
    }

    @Override
    public City findCity(@NonNull String cityName) {
        City realcity = null;
        List<City> city = cityDao.queryBuilder().where(CityDao.Properties.NAME.eq(cityName)).list();
        if (city.size() > 0) {
            realcity = city.get(0);
        } else {
            TCAgent.onEvent(AppContext.getInstance(), "转换失败的城市&count", cityName + "&" + cityDao.count());
            LogUtils.log("城市列表中没有 " + cityName);
        }

        return realcity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                ThreadPools.getDefaultPool().execute(() -> resolveCity(aMapLocation));
            } else {
                postLocateFailure();
                LogUtils.log("定位失败");
            }
        } else {
            postLocateFailure();
            LogUtils.log("定位失败");
        }
        locationClient.stopLocation();
    }

    /**
     * Runs on a pool thread. The DAO City is wrapped in the model City type. The location is
     * stored globally before the event is posted, so subscribers reading GlobalDataManager already
     * see it, and the upload comes last.
     */
    private void resolveCity(AMapLocation aMapLocation) {
        City result = findCity(aMapLocation.getCity());
        if (result != null) {
            LocationModel location = new LocationModel();
            location.setCity(new me.ele.mars.model.City(result));
            location.setLatitude(aMapLocation.getLatitude());
            location.setLongitude(aMapLocation.getLongitude());
            GlobalDataManager.getInstance().setLocation(location);
            LogUtils.logInfo("定位城市:" + location.getCity() + ",经纬度:" + location.getLatitude() + "," + location.getLongitude());
            postLocationResult(location);
            onLocationResolved(aMapLocation, location);
        } else {
            postLocateFailure();
        }
    }

    /**
     * Manual mode posts a LocationResult. Automatic mode also sets the global city and posts a
     * LocationInfo, so only the automatic path changes the current city.
     */
    private void postLocationResult(LocationModel result) {
        if (manualLocate) {
            LocationResult locationResult = new LocationResult();
            locationResult.setResult(LocateResult.SUCCESS);
            locationResult.setLocation(result);
            EventBus.getDefault().post(locationResult);
        } else {
            LocationInfo info = new LocationInfo();
            GlobalDataManager.getInstance().setCity(result.getCity());
            info.setLocation(result);
            info.setResult(LocateResult.SUCCESS);
            EventBus.getDefault().post(info);
        }
    }

    /**
     * Failure events carry only the FAIL result and no location.
     */
    private void postLocateFailure() {
        if (manualLocate) {
            LocationResult locationResult = new LocationResult();
            locationResult.setResult(LocateResult.FAIL);
            EventBus.getDefault().post(locationResult);
        } else {
            LocationInfo info = new LocationInfo();
            info.setResult(LocateResult.FAIL);
            EventBus.getDefault().post(info);
        }
    }
}
