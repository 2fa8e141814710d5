/*
 * Shows a paged list of jobs for the current city, filtered by four expandable tabs. loadData
 * reads the city from GlobalDataManager, then either builds a Bundle of filter codes in
 * requestTaskList or shows a no-city error. That Bundle passes through loadWithNetworkCheck to
 * onCreateLoader, which turns it into a query url for TaskListLoader, and onLoadSuccess hands the
 * parsed rows to onDataLoaded. Main-thread event handlers reload when a tab filter is chosen or
 * the located city changes, and close the tab popup on back. The city field keeps the city used by
 * the last loadData so location events can detect a change.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.TaskListAdapter2;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.ErrorType;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.dao.BalanceType;
import me.ele.mars.dao.Category;
import me.ele.mars.dao.OrderBy;
import me.ele.mars.event.Filler;
import me.ele.mars.event.LocationInfo;
import me.ele.mars.event.Vacant;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.TaskListLoader;
import me.ele.mars.model.City;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.model.TaskListModel.DataEntity.TaskListEntity;
import me.ele.mars.model.TrackEvent;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.Toaster;
import me.ele.mars.view.expandtabview.ExpandTabView;
import me.ele.mars.view.expandtabview.SimpleTabModel;

import retrofit2.Response;

/**
 * Description：任务列表
 */
@PageName(name = "岗位列表")
@TrackPageName(name = "492")
public class JobFragment extends BaseListFragment<TaskListEntity> {
    /**
     * This is the only loader id handled: onLoadSuccess ignores other ids and onCreateLoader
     * returns null for them.
     */
    private static final int LOADER_ID = 0;
    /**
     * Bundle keys are written by requestTaskList and read by onCreateLoader; a key that was never
     * written becomes an empty query value.
     */
    private static final String KEY_CITY_CODE = "cityCode";
    private static final String KEY_CATEGORY_LIST = "categoryList";
    private static final String KEY_AREA_LIST = "areaList";
    private static final String KEY_BALANCE_TYPE_LIST = "balanceTypeList";
    private static final String KEY_ORDER_BY_TYPE = "orderByType";

    @Bind(R.id.etv_tabs)
    protected ExpandTabView mTabs;
    @Bind(R.id.tv_city)
    protected TextView tvCity;
    @Bind(R.id.rv_city)
    protected RippleView rvCity;
    @Bind(R.id.pb_loading)
    protected ProgressBar pbLoading;

    /**
     * Tab models are created in initTabs and read on every requestTaskList call. Category and area
     * are read as item lists, balance and order-by as single values.
     */
    private SimpleTabModel categoryTab;
    private SimpleTabModel areaTab;
    private SimpleTabModel balanceTab;
    private SimpleTabModel orderByTab;

    /**
     * City snapshot taken by the last loadData; it is null before that or while no city is known.
     * onLocationEvent compares against it.
     */
    private City city;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_joblist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        // Tabs must exist before any load, because requestTaskList dereferences all four tab
        // models.
        initViews();
    }

    @Override
    protected BaseDataAdapter<TaskListEntity> createAdapter() {
        return new TaskListAdapter2(activity);
    }

    @Override
    protected void loadData() {
        // Refreshing the snapshot here means requestTaskList and later location events work from
        // the same city.
        city = GlobalDataManager.getInstance().getCity();
        if (city != null) {
            requestTaskList();
        } else {
            // With no city, existing rows are cleared, the label replaces the spinner, and the
            // NO_CITY error page and a toast are shown. No request is sent.
            dismissErrorPage();
            items.clear();
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText("定位失败");
            pbLoading.setVisibility(View.GONE);
            showErrorPage(ErrorType.NO_CITY);
            loadMore();
            Toaster.postToast(getString(R.string.job_city_no_open));
        }
    }

    private void initViews() {
        initTabs();
        rvCity.setOnRippleCompleteListener(this::onCityClicked);
        updateCity();
    }

    void onCityClicked(RippleView rippleView) {
        // Records the analytics event stored under this key, then opens the city picker from the
        // bottom with a true "data" flag.
        TrackEvent event = AppContext.getInstance().getTrackEvents().get(2479);
        TrackHelper.trackEvent(event, null);

        final Bundle bundle = new Bundle();
        bundle.putBoolean("data", true);
        goToOthersForBottom(CityListActivity.class, bundle);
    }

    /**
     * Only changes the label when a city is known; otherwise the label and spinner keep their
     * current state.
     */
    private void updateCity() {
        City city = GlobalDataManager.getInstance().getCity();
        if (city != null) {
            showCity(city);
        }
    }

    /**
     * Hides the loading spinner and shows the city name in its place.
     */
    private void showCity(City city) {
        tvCity.setVisibility(View.VISIBLE);
        tvCity.setText(city.getName());
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Adds the tabs in this order with ids 1 to 4. The fields keep references so requestTaskList
     * can read the current selections.
     */
    private void initTabs() {
        categoryTab = new SimpleTabModel<Category>();
        categoryTab.setLabel(getString(R.string.job_type));
        categoryTab.setTabId(1);
        mTabs.addTab(categoryTab);

        areaTab = new SimpleTabModel<me.ele.mars.dao.City>();
        areaTab.setLabel(getString(R.string.job_area));
        areaTab.setTabId(2);
        mTabs.addTab(areaTab);

        balanceTab = new SimpleTabModel<BalanceType>();
        balanceTab.setLabel(getString(R.string.job_balance));
        balanceTab.setTabId(3);
        mTabs.addTab(balanceTab);

        orderByTab = new SimpleTabModel<OrderBy>();
        orderByTab.setLabel(getString(R.string.job_orderby));
        orderByTab.setTabId(4);
        mTabs.addTab(orderByTab);
    }

    /**
     * Adds only filters that have a selection. For example, city code c with categories a and b
     * chosen gives cityCode=c and categoryList="a,b", and the other three keys stay absent.
     */
    private void requestTaskList() {
        Bundle args = new Bundle();
        if (city != null) {
            args.putString(KEY_CITY_CODE, city.getCode());
        }
        if (categoryTab.getItems() != null && categoryTab.getItems().size() > 0) {
            args.putString(KEY_CATEGORY_LIST, joinCategoryCodes(categoryTab.getItems()));
        }
        if (areaTab.getItems() != null && areaTab.getItems().size() > 0) {
            args.putString(KEY_AREA_LIST, joinAreaCodes(areaTab.getItems()));
        }
        if (balanceTab.getValue() != null) {
            args.putString(KEY_BALANCE_TYPE_LIST, ((BalanceType) balanceTab.getValue()).getCode());
        }
        if (orderByTab.getValue() != null) {
            args.putString(KEY_ORDER_BY_TYPE, ((OrderBy) orderByTab.getValue()).getCode());
        }
        loadWithNetworkCheck(LOADER_ID, args, this);
    }

    @NonNull
    private String joinCategoryCodes(List<Category> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Category entity = list.get(i);
            sb.append(entity.getCode());
            if (i != list.size() - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    @NonNull
    private String joinAreaCodes(List<me.ele.mars.dao.City> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            me.ele.mars.dao.City entity = list.get(i);
            sb.append(entity.getCode());
            if (i != list.size() - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }

    /**
     * Returns whether the tab popup is open, and false before the views are bound; nothing is
     * scrolled.
     */
    public boolean scrollToTop() {
        return mTabs != null ? mTabs.isPopupShowing() : false;
    }

    @Override
    protected void onErrorPageReady() {
        // A retry only happens when a city is known; otherwise the no-city error page stays up.
        if (hasCity()) {
            onRefresh();
        }
    }

    @Override
    protected void onErrorRetry(ValueHolder holder) {
        // Same city guard as onErrorPageReady, so retrying without a city does nothing.
        if (hasCity()) {
            onRefresh();
        }
    }


    private boolean hasCity() {
        return GlobalDataManager.getInstance().getCity() != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLoadSuccess(int id, Response data) {
        switch (id) {
            case LOADER_ID:
                // Resetting to zero first means a null or unsuccessful body leaves no pages and
                // sends an empty list to onDataLoaded.
                setPageCount(0);
                List<TaskListEntity> dataList = new ArrayList<>();
                TaskListModel result = (TaskListModel) data.body();
                if (result != null && result.isSuccess()) {
                    dismissErrorPage();
                    // The total sets the page count and also drives the last-page check below.
                    setPageCount(result.getData().getTotal());
                    dataList.addAll(result.getData().getTaskList());
                    // 最后一项为null，作为加载更多的标志
                    if (getPage() + 1 == computePageCount(result.getData().getTotal())) {
                        dataList.add(null);
                    }
                }
                onDataLoaded(dataList);
                break;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle bundle) {
        Loader loader = null;
        switch (id) {
            case LOADER_ID:
                if (bundle != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ApiUrls.getTaskListUrl());
                    sb.append("?cityCode=")
                            .append(bundle.getString(KEY_CITY_CODE, ""))
                            .append("&categoryList=")
                            .append(bundle.getString(KEY_CATEGORY_LIST, ""))
                            .append("&areaList=")
                            .append(bundle.getString(KEY_AREA_LIST, ""))
                            .append("&balanceTypeList=")
                            .append(bundle.getString(KEY_BALANCE_TYPE_LIST, ""))
                            .append("&orderCode=")
                            .append(bundle.getString(KEY_ORDER_BY_TYPE, ""))
                            .append("&start=")
                            .append(getPage() * 10)
                            .append("&limit=")
                            .append(10);

                    LocationModel locationModel = GlobalDataManager.getInstance().getLocation();
                    if (locationModel != null) {
                        sb.append("&lat=").append(locationModel.getLatitude())
                                .append("&lng=").append(locationModel.getLongitude());
                    }
                    loader = new TaskListLoader(activity, sb.toString());
                } else {
                    loader = new TaskListLoader(activity, ApiUrls.getTaskListUrl());
                }
                break;
        }
        return loader;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the category, area and balance tab models that their popups are gone once the view
        // is destroyed.
        categoryTab.onPopupDismissed();
        areaTab.onPopupDismissed();
        balanceTab.onPopupDismissed();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onExpandTabEvent(Filler filler) {
        onRefresh();
        mTabs.dismissLater();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBackEvent(Vacant vacant) {
        // mTabs is null before binding and after unbind, so it is checked before use.
        if (mTabs != null && mTabs.isPopupShowing()) {
            mTabs.dismissLater();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLocationEvent(LocationInfo info) {
        updateCity();
        City current = GlobalDataManager.getInstance().getCity();
        // Names are compared rather than objects. Stored "A" with current "B" counts as changed,
        // and so does stored "A" with current null. Stored null counts as changed only when a city
        // has now appeared.
        boolean changed = city == null ? current != null : current == null || !city.getName().equals(current.getName());
        // An empty list also triggers a reload, so a location fix after the no-city state fills
        // the list.
        if (getItems().size() == 0 || changed) {
            onRefresh();
        }
    }
}
