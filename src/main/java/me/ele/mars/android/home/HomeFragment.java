/*
 * Home screen showing the current city's banners and hot tasks. loadData reads the city from
 * GlobalDataManager and starts two loaders through LoadFragment; onCreateLoader builds their URLs
 * from the stored city, and onLoadSuccess fills the banner pager and the task list. Loads start
 * when the error page is ready, when the user retries, and when a location event arrives after the
 * view exists.
 */
package me.ele.mars.android.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.BannerCommonAdapter;
import me.ele.mars.adapter.TaskListAdapter2;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.base.ErrorType;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.LocationInfo;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BannerLoader;
import me.ele.mars.loader.HotTaskListLoader;
import me.ele.mars.manager.BannerRouter;
import me.ele.mars.model.BannerListModel;
import me.ele.mars.model.City;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.model.enums.Banner;
import me.ele.mars.net.ApiUrls;

import retrofit2.Response;

/**
 * Description：首页，当前城市的 banner 和热门兼职
 */
@PageName(name = "首页")
public class HomeFragment extends LoadFragment {
    /**
     * Loader ids: onCreateLoader and onLoadSuccess switch on them to tell the banner request from
     * the hot-task request.
     */
    private static final int LOADER_BANNER = 0;
    private static final int LOADER_HOT_TASK = 1;

    @Bind(R.id.tv_city)
    protected TextView tvCity;
    @Bind(R.id.vp_banner)
    protected ViewPager vpBanner;
    @Bind(R.id.list)
    protected ListView lvHotTask;

    private TaskListAdapter2 adapter;
    /**
     * Replaced on each successful banner load; positions match the image URLs given to the pager,
     * so a click's index picks the right banner.
     */
    private List<BannerListModel.Banner> banners = new ArrayList<>();
    /**
     * City of the last load; the loaders read its code.
     */
    private City city;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before any load so that onLoadSuccess can hand it rows.
        adapter = new TaskListAdapter2(activity);
        lvHotTask.setAdapter(adapter);
    }

    /**
     * Loads banners and hot tasks of the current city; without a city the NO_CITY page is shown
     * until a location arrives.
     */
    private void loadData() {
        city = GlobalDataManager.getInstance().getCity();
        // Without a city there is no code for the URLs, so no loader is started.
        if (city != null) {
            tvCity.setText(city.getName());
            loadWithNetworkCheck(LOADER_BANNER, null, this);
            loadWithNetworkCheck(LOADER_HOT_TASK, null, this);
        } else {
            showErrorPage(ErrorType.NO_CITY);
        }
    }

    private void onBannerClick(View view) {
        // The clicked view carries its position as a tag under R.id.iv_pic; 1 opens
        // banners.get(1), the banner whose image is second in the pager's list.
        int index = (int) view.getTag(R.id.iv_pic);
        BannerRouter.openBanner(activity, banners.get(index));
    }

    @Override
    protected void onErrorPageReady() {
        loadData();
    }

    @Override
    protected void onErrorRetry(ValueHolder valueHolder) {
        loadData();
    }

    @Override
    protected void onLoadSuccess(int id, Response response) {
        switch (id) {
            case LOADER_BANNER:
                BannerListModel bannerList = (BannerListModel) response.body();
                // A failed or empty banner response keeps the old pager and banners list.
                if (bannerList.isSuccess() && bannerList.getData() != null) {
                    banners = bannerList.getData();
                    List<String> imageUrls = new ArrayList<>();
                    for (BannerListModel.Banner banner : banners) {
                        imageUrls.add(banner.getImageUrl());
                    }
                    vpBanner.setAdapter(new BannerCommonAdapter(activity, imageUrls, this::onBannerClick) {
                    });
                }
                break;
            case LOADER_HOT_TASK:
                TaskListModel taskList = (TaskListModel) response.body();
                if (taskList.isSuccess() && taskList.getData() != null) {
                    // Only the hot-task result dismisses the error page, so a city with banners
                    // but no task data stays on it.
                    dismissErrorPage();
                    adapter.setItems(taskList.getData().getTaskList());
                }
                break;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case LOADER_BANNER:
                // Reads the city stored by loadData, so loaders must be created only after
                // loadData has found a city.
                loader = new BannerLoader(activity, ApiUrls.getBannerUrl(city.getCode(), Banner.HOME.name()));
                break;
            case LOADER_HOT_TASK:
                LocationModel location = GlobalDataManager.getInstance().getLocation();
                // Without a known location, both coordinates are sent as 0.
                double lat = location != null ? location.getLatitude() : 0;
                double lng = location != null ? location.getLongitude() : 0;
                loader = new HotTaskListLoader(activity, ApiUrls.getHotTaskUrl(city.getCode(), lat, lng));
                break;
        }
        return loader;
    }

    /**
     * A location result may bring the first city or another one, so the home content is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLocationEvent(LocationInfo info) {
        // Before the view exists the first load comes from onErrorPageReady instead.
        if (getView() != null) {
            // Rereads the city, so a first fix starts the loads that were skipped under NO_CITY,
            // and a changed city replaces both lists.
            loadData();
        }
    }
}
