/*
 * Lists the notification categories and opens the message list for the one tapped.
 * NotificationMainListFragment loads all rows in one request with no page offset and reloads on
 * each resume, so returning from a category shows fresh data. A tap packs the row's type ids and
 * title into the bundle that NotificationCenterFragment reads. It then reports a tracking event
 * for four known titles and starts NotificationCenterActivity.
 */
package me.ele.mars.android.notification;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.NotificationMainAdapter;
import me.ele.mars.android.AppContext;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.loader.NotificationMainListLoader;
import me.ele.mars.model.NotificationMainListModel;
import me.ele.mars.model.NotificationMainListModel.Row;
import me.ele.mars.model.TrackEvent;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;

import retrofit2.Response;

public class NotificationMainListActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new NotificationMainListFragment(), false);
    }

    @TrackPageName(name = "504")
    public static class NotificationMainListFragment extends BaseListFragment<Row> {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_notification_main_list, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
        }

        @Override
        protected BaseDataAdapter<Row> createAdapter() {
            return new NotificationMainAdapter(activity, this);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloads every time the fragment becomes visible again, including after returning
            // from NotificationCenterActivity, where messages may have been marked read.
            onRefresh();
        }

        @Override
        protected void loadData() {
            // Loader id 0 is the only one used, and onCreateLoader ignores the id.
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onErrorPageReady() {
            onRefresh();
        }

        @Override
        protected void onErrorRetry(ValueHolder d) {
            onRefresh();
        }

        @Override
        protected void onLoadSuccess(int loaderIndex, Response response) {
            dismissErrorPage();
            NotificationMainListModel data = (NotificationMainListModel) response.body();
            List<Row> dataList = new ArrayList<>();
            // The page count is set to 0 on every load, unlike NotificationCenterFragment, which
            // takes it from the server total.
            setPageCount(0);
            // A null or failed response still clears the error page and delivers an empty list.
            if (data != null && data.isSuccess()) {
                dataList.addAll(data.getData().getRows());
            }
            onDataLoaded(dataList);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new NotificationMainListLoader(activity, ApiUrls.getMainMessageListUrl());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Row row = getItems().get(position);
            Bundle data = new Bundle();
            // These keys must match what NotificationCenterFragment reads: "data" for the type
            // array and "title" for the toolbar title.
            data.putIntArray("data", row.getTypes());
            data.putString("title", row.getTitle());

            trackNotificationType(row.getTitle());// 上报通知分类;

            goToOthers(NotificationCenterActivity.class, data);
        }

        /**
         * Compares the title exactly against four category names and sends the track event stored
         * under the matching key. Any other title sends nothing.
         */
        private void trackNotificationType(String title) {
            if ("工作邀请".equals(title)) {
                TrackEvent te = AppContext.getInstance().getTrackEvents().get(2496);
                TrackHelper.trackEvent(te, null);
            } else if ("工作进度通知".equals(title)) {
                TrackEvent te = AppContext.getInstance().getTrackEvents().get(2497);
                TrackHelper.trackEvent(te, null);
            } else if ("投诉意见反馈".equals(title)) {
                TrackEvent te = AppContext.getInstance().getTrackEvents().get(2498);
                TrackHelper.trackEvent(te, null);
            } else if ("系统消息".equals(title)) {
                TrackEvent te = AppContext.getInstance().getTrackEvents().get(2499);
                TrackHelper.trackEvent(te, null);
            }
        }

    }

}
