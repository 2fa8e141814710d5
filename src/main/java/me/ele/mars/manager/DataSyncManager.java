/*
 * Keeps server-side reference data in the local database up to date: cities, filter categories,
 * balance types and order-by types. When the first activity is created, it fetches a version list,
 * and VersionCallback calls fetchCityList or fetchFilterList only for data whose version differs
 * from the one saved in PreferenceStore. Each response is wrapped in a CityInsertTask or
 * FilterInsertTask and run through DaoSession.runInTx, which calls back into insertCityData or
 * insertFilterData. The new version is saved only after a table holds more than one row, so a
 * failed or near-empty sync is retried on a later start. Lifecycle tracking begins in prepare(),
 * so activities created before it are not counted.
 */
package me.ele.mars.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import me.ele.mars.event.Blank;
import me.ele.mars.dao.BalanceTypeDao;
import me.ele.mars.dao.CategoryDao;
import me.ele.mars.dao.CityDao;
import me.ele.mars.dao.OrderByDao;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ShareConfig;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.CityListModel;
import me.ele.mars.model.FilterListModel;
import me.ele.mars.model.LocationEnableModel;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 负责加载并监听服务端可能更新的基础数据
 */
public class DataSyncManager {

    /**
     * Used for the lifecycle registration and as the context given to the share SDK and
     * TrackStarter; a null value makes checkInitialized throw.
     */
    private Application application;

    /**
     * Activities created and not yet destroyed. Example: the first activity finds 0, runs the
     * startup work and raises it to 1; a second finds 1 and skips it; once both are destroyed it
     * is 0 again, so the next created activity repeats the startup work.
     */
    private int activityCount;

    /**
     * Assigned in prepare() and used by the insert methods, so prepare() has to run before any
     * sync response is handled.
     */
    private CityDao cityDao;
    private CategoryDao categoryDao;
    private BalanceTypeDao balanceTypeDao;
    private OrderByDao orderByDao;

    /**
     * Only the application is kept here; the DAOs and lifecycle callbacks are set up in prepare().
     */
    public DataSyncManager(Application context) {
        this.application = context;
    }

    /**
     * checkInitialized() never returns true, so each call to prepare() registers another set of
     * lifecycle callbacks.
     */
    public void prepare() {
        cityDao = DatabaseHolder.getInstance().getDaoSession().getCityDao();
        categoryDao = DatabaseHolder.getInstance().getDaoSession().getCategoryDao();
        balanceTypeDao = DatabaseHolder.getInstance().getDaoSession().getBalanceTypeDao();
        orderByDao = DatabaseHolder.getInstance().getDaoSession().getOrderByDao();
        registerActivityCallbacks();
    }

    private void registerActivityCallbacks() {
        /**
         * 判断是否初始化
         */
        if (!checkInitialized()) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Startup work runs only on the step from zero to one live activity.
                    if (activityCount == 0) {
                        fetchVersionList();
                        ShareConfig.initShareSdk(application);
                        checkLocationEnable();
                    }
                    activityCount++;
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityCount--;
                }
            });
        }
    }

    private void checkLocationEnable() {
        // Skipped for a signed-out user; it runs again only when the activity count next goes from
        // zero to one.
        if (UserManager.getInstance().isLoggedIn()) {
            RetrofitFactory.createRetrofit().create(MarsApi.class).getLocationEnable(ApiUrls.getLocationEnableUrl()).enqueue(new Callback<LocationEnableModel>() {
                @Override
                public void onResponse(Call<LocationEnableModel> call,
                                       Response<LocationEnableModel> response) {
                    LocationEnableModel model = response.body();
                    // Tracking starts only for a successful reply whose data reports
                    // locationEnable as 1; a missing body, an error flag or any other value does
                    // nothing, and network failures are ignored.
                    if (model != null && model.isSuccess() && model.getData() != null && model.getData().getLocationEnable() == 1) {
                        new TrackStarter().start(application);
                    }
                }

                @Override
                public void onFailure(Call<LocationEnableModel> call, Throwable throwable) {

                }
            });
        }
    }

    /**
     * 从服务器获取版本控制相关信息
     */
    private void fetchVersionList() {
        RetrofitFactory.createRetrofit().create(MarsApi.class).getVersion(ApiUrls.getVersionUrl()).enqueue(new VersionCallback(this));
    }

    private boolean checkInitialized() {
        if (application == null) {
            throw new ExceptionInInitializerError("please invoke init() method");
        }
        return false;
    }

    /**
     * 获取筛选列表
     */
    final void fetchFilterList(final String config) {
        // config is the server's version for the filter data; it travels with the response so
        // insertFilterData can save it once the tables are filled. A network failure leaves the
        // old saved version, so a later version check asks again.
        RetrofitFactory.createRetrofit().create(MarsApi.class).getFilterList(ApiUrls.getConfigsUrl()).enqueue(new Callback<FilterListModel>() {
            @Override
            public void onResponse(Call<FilterListModel> call, Response<FilterListModel> response) {
                scheduleFilterInsert(response, config);
            }

            @Override
            public void onFailure(Call<FilterListModel> call, Throwable throwable) {
            }
        });
    }


    /**
     * 获取省市
     */
    final void fetchCityList(final String config) {
        // Same flow as fetchFilterList, for the city table; insertCityData saves the config.
        RetrofitFactory.createRetrofit().create(MarsApi.class).getCityList(ApiUrls.getCityUrl()).enqueue(new Callback<CityListModel>() {
            @Override
            public void onResponse(Call<CityListModel> call, Response<CityListModel> response) {
                scheduleCityInsert(response, config);
            }

            @Override
            public void onFailure(Call<CityListModel> call, Throwable throwable) {
            }
        });
    }

    /**
     * 把筛选分类数据加入事务队列
     */
    private void scheduleFilterInsert(Response<FilterListModel> response, String config) {
        // runInTx wraps the task in one database transaction, so the deleteAll and insert calls in
        // insertFilterData commit together, and an exception inside rolls them all back.
        DatabaseHolder.getInstance().getDaoSession().runInTx(FilterInsertTask.create(this, response, config));
    }

    /**
     * 更新筛选分类数据
     */
    final void insertFilterData(Response response, final String config) {
        long start = System.currentTimeMillis();
        // The body type is checked because FilterInsertTask carries a raw Response; an unexpected
        // body skips every write but the time is still logged.
        if (response.body() != null && response.body() instanceof FilterListModel) {
            FilterListModel model = (FilterListModel) response.body();

            // Each table is replaced only when its list is present; a null list keeps the stored
            // rows, while an empty list still clears the table.
            if (model != null && model.getData() != null && model.getData().getCategoryList() != null) {
                categoryDao.deleteAll();
                categoryDao.insertInTx(model.getData().getCategoryList());
            }

            if (model != null && model.getData() != null && model.getData().getBalanceTypeList() != null) {
                balanceTypeDao.deleteAll();
                balanceTypeDao.insertInTx(model.getData().getBalanceTypeList());
            }

            if (model != null && model.getData() != null && model.getData().getOrderByTypeList() != null) {
                orderByDao.deleteAll();
                orderByDao.insertInTx(model.getData().getOrderByTypeList());
            }

            // Saves the version only if some table now holds more than one row. Example: 4
            // categories, 0 balance types and 1 order-by type gives 4 > 1, so config and the extra
            // settings are saved; if every table has at most one row nothing is saved and the
            // filter list is fetched again next time.
            if (model.getData() != null && (categoryDao.count() > 1L || balanceTypeDao.count() > 1L || orderByDao.count() > 1L)) {
                PreferenceStore.setFilterConfig(config);
                if (model.getData().getQrUrl() != null) {
                    PreferenceStore.setQrUrl(model.getData().getQrUrl().getValue());
                }
                if (model.getData().getQqGroupNo() != null) {
                    PreferenceStore.setQqGroupNo(model.getData().getQqGroupNo().getValue());
                }
                if (model.getData().getLocationTime() != null) {
                    PreferenceStore.setLocationTime(model.getData().getLocationTime().getValue());
                }
                // Hot cities are stored as given, even when null, whereas the three values above
                // are written only when present.
                PreferenceStore.setHotCitys(model.getData().getHotCityList());
            }
        }
        long stop = System.currentTimeMillis();
        LogUtils.debug(DataSyncManager.class.getSimpleName(), "insert category and balancetype time:" + (stop - start));
    }

    private void scheduleCityInsert(Response<CityListModel> response, String config) {
        DatabaseHolder.getInstance().getDaoSession().runInTx(CityInsertTask.create(this, response, config));
    }

    /**
     * 更新省市
     */
    final void insertCityData(Response response, final String config) {
        long startTime = System.currentTimeMillis();
        // A null response or body skips the write but still logs and posts the event below.
        if (response != null && response.body() != null && response.body() instanceof BaseModel) {
            CityListModel model = (CityListModel) response.body();
            if (model != null && model.data != null && model.data.cityList != null) {
                cityDao.deleteAll();
                cityDao.insertInTx(model.data.cityList);
                // With one city or none the version is not saved, so the list is fetched again on
                // the next version check.
                if (cityDao.count() > 1L) {
                    PreferenceStore.setCityConfig(config);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        LogUtils.debug(DataSyncManager.class.getSimpleName(), "insert city time:" + (endTime - startTime) + " count" + cityDao.count());
        // Posted after every attempt, written or not, so subscribers hear about each finished city
        // sync.
        EventBus.getDefault().post(new Blank());
    }

}
