/*
 * Shows a paged, swipeable list of notification messages for one group of message types and lets
 * the user mark them read. The activity only hands its launch bundle to
 * NotificationCenterFragment, which reads the types array under "data" and the title under
 * "title". Three loader ids share one fragment. LOAD_LIST fetches a page, while MARK_ONE_READ and
 * MARK_ALL_READ post read marks, and each successful mark calls onRefresh so the list is fetched
 * again. The ripple listener and swipe menu creator classes call back into package-private
 * fragment methods.
 */
package me.ele.mars.android.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.NotificationCenterAdapter;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.BaseSwipeListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.manager.PushNotifier;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.DensityUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.loader.MessageListLoader;
import me.ele.mars.loader.SetMsgToReadByTypesLoader;
import me.ele.mars.loader.SetMsgToReadLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.MessageListModel;
import me.ele.mars.model.MessageListModel.Message;
import me.ele.mars.model.enums.NotificationStatus;
import me.ele.mars.model.request.SetMsgToReadByTypesParams;
import me.ele.mars.model.request.SetMsgToReadParams;
import me.ele.mars.net.ApiUrls;

import retrofit2.Response;

public class NotificationCenterActivity extends BaseActivity {

    /**
     * Launch bundle kept until initViews passes it to the fragment; initViews relies on
     * initArguments having stored it first.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle b) {
        this.arguments = b;
    }

    @Override
    public void initViews() {
        NotificationCenterFragment fragment = new NotificationCenterFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "通知中心")
    public static class NotificationCenterFragment extends BaseSwipeListFragment<MessageListModel.Message> {

        /**
         * Loader ids: onCreateLoader builds the request for each, and onLoadSuccess dispatches on
         * the same values.
         */
        private static final int LOAD_LIST = 1;
        private static final int MARK_ONE_READ = 2;
        private static final int MARK_ALL_READ = 3;

        /**
         * Fragment arguments, kept in a field because the parameter of the same name in
         * onCreateLoader is the per-load bundle instead.
         */
        private Bundle args;

        private NotificationCenterAdapter messageAdapter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Built here, before any swipe menu is created, because addSwipeMenuItems uses
            // readIcon.
            createReadIcon();
            args = getArguments();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Redraws the rows so a message that handleItemClick marked read locally shows as read
            // when the user comes back from its target.
            messageAdapter.notifyDataSetChanged();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_notification_center, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Requires "title" in the arguments; NotificationMainListFragment supplies it together
            // with "data".
            activity.setTitle(args.getString("title"));
            initToolbar(view);
            TextView right = (TextView) view.findViewById(R.id.tvTitleRight);
            RippleView rightRippleView = (RippleView) view.findViewById(R.id.rvRight);
            right.setText("一键标记已读");
            rightRippleView.setVisibility(View.VISIBLE);
            rightRippleView.setOnRippleCompleteListener(NotificationCenterRippleListener.create(this));
        }

        void onMarkAllReadClicked(RippleView rv) {
            // The dialog is dismissed in the MARK_ALL_READ branch of onLoadSuccess.
            loadingDialog.show();
            loadWithNetworkCheck(MARK_ALL_READ, null, this);
        }

        @Override
        protected void onSwipeMenuItemClick(int position, SwipeMenu menu, int index) {
            Message message = getItems().get(position);// get item by it's position from list;
            // Already-read messages send nothing. The menu has a single item, so index is not
            // checked.
            if (!message.isRead()) {
                TCAgent.onEvent(activity, "notification_item_set_read");
                // send request to server for set item already read;
                Bundle data = new Bundle();
                data.putString("data", message.getId());
                // set message already read;
                loadWithNetworkCheck(MARK_ONE_READ, data, this);
            }
        }

        @Override
        protected SwipeMenuCreator getSwipeMenuCreator() {
            return NotificationCenterSwipeMenuCreator.create(this);
        }

        void addSwipeMenuItems(SwipeMenu menu) {
            SwipeMenuItem readItem = new SwipeMenuItem(activity);
            // The width is given in dp and converted, so the green read button keeps the same
            // physical size across screen densities.
            readItem.setWidth(DensityUtils.dpToPx(170.0F));
            readItem.setBackground(new ColorDrawable(ResourceUtils.getColor(R.color.green)));
            readItem.setIcon(readIcon);
            menu.addMenuItem(readItem);
        }

        @Override
        protected BaseDataAdapter createAdapter() {
            messageAdapter = new NotificationCenterAdapter(activity);
            return messageAdapter;
        }

        @Override
        protected void loadData() {
            loadWithNetworkCheck(LOAD_LIST, null, this);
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
            switch (loaderIndex) {
                case LOAD_LIST:
                    dismissErrorPage();
                    // A null body or an unsuccessful result still reaches onDataLoaded, with an
                    // empty list, and leaves the page count unchanged.
                    MessageListModel data1 = (MessageListModel) response.body();
                    List<Message> dataList = new ArrayList<>();
                    if (data1 != null && data1.isSuccess()) {
                        setPageCount(data1.getData().getTotal());
                        dataList.addAll(data1.getData().getMessageDtoList());
                    }
                    onDataLoaded(dataList);
                    break;
                case MARK_ONE_READ:
                    BaseModel data2 = (BaseModel) response.body();
                    // On success the whole list is reloaded rather than one row being patched, so
                    // the read state shown comes from the server.
                    if (data2 != null && data2.isSuccess()) {
                        onRefresh();
                    }
                    break;
                case MARK_ALL_READ:
                    // Dismissed before the body is checked, so the dialog closes even when the
                    // server reports failure.
                    loadingDialog.dismiss();
                    BaseModel data3 = (BaseModel) response.body();
                    if (data3 != null && data3.isSuccess()) {
                        Toaster.postToast("已全部标记为已读");
                        onRefresh();
                    }
                    break;
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // An id other than the three constants returns null.
            BaseLoader loader = null;
            switch (id) {
                case LOAD_LIST:
                    // Requests 10 messages per page, from offset page times 10. The types come
                    // from the fragment arguments (this.args), not from the loader bundle.
                    loader = new MessageListLoader(activity, ApiUrls.getMessageListUrl(getPage() * 10, 10, joinTypes(this.args.getIntArray("data"))));
                    break;
                case MARK_ONE_READ:
                    // Here args is the loader bundle from onSwipeMenuItemClick and holds the
                    // message id, because the parameter hides the field.
                    String markReadId = args.getString("data");
                    SetMsgToReadParams params = new SetMsgToReadParams();
                    params.setIds(Arrays.asList(markReadId));
                    loader = new SetMsgToReadLoader(activity, ApiUrls.getSetMessageReadUrl(), params);
                    break;
                case MARK_ALL_READ:
                    SetMsgToReadByTypesParams params2 = new SetMsgToReadByTypesParams();
                    params2.setAccountType("PTE");
                    params2.setTypes(joinTypes(this.args.getIntArray("data")));
                    loader = new SetMsgToReadByTypesLoader(activity, ApiUrls.getSetReadByTypesUrl(), params2);
                    break;
            }
            return loader;
        }

        /**
         * Joins the types with commas and drops the last character. For example, [1, 3, 5] builds
         * "1,3,5," and the substring gives "1,3,5". Needs at least one type, since the final
         * character is always removed.
         */
        private String joinTypes(int[] types) {
            StringBuilder sb = new StringBuilder();
            for (int type : types) {
                sb.append(type).append(",");
            }
            String str = sb.toString();
            return str.substring(0, str.length() - 1);
        }

        private Drawable readIcon;

        /**
         * Turns a layout into a bitmap drawable. Measuring with UNSPECIFIED lets the view take its
         * natural size, layout gives it those bounds, and the drawing cache is then captured as
         * the icon.
         */
        private void createReadIcon() {
            View readNotice = View.inflate(activity, R.layout.item_read_notice, null);
            readNotice.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            readNotice.layout(0, 0, readNotice.getMeasuredWidth(), readNotice.getMeasuredHeight());
            readNotice.buildDrawingCache();
            Bitmap readNoticeBitmap = readNotice.getDrawingCache();
            readIcon = new BitmapDrawable(ResourceUtils.getResources(), readNoticeBitmap);
        }

        @Override
        protected void handleItemClick(AdapterView adapterView, View view, int position, long id) {
            TCAgent.onEvent(activity, "notification_item_click");
            Message message = getItems().get(position);
            NotificationStatus status = NotificationStatus.revertByType(message.getType());
            PushNotifier.openTarget(activity, message.getTargetId(), status);
            // Only the local copy is marked read and no request goes to the server; the row
            // updates on the next notifyDataSetChanged in onResume.
            getItems().get(position).setRead(true);
        }

    }

}
