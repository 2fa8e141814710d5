/*
 * Shows the user's notification messages as a paged swipe list and marks them read on the server.
 * Loader id 1 fetches one page of 10 messages for the current page number, and loader id 2 posts a
 * single message id as read; results from both come back through handleResponse. A read request
 * starts either from the swipe menu's single item or from tapping an unread row, and a successful
 * read triggers a full refresh so the new state shows. Tapping any row also opens a detail screen
 * chosen by the message type, passing the message's target id.
 */
package me.ele.mars.android.job;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;

import me.ele.mars.R;
import me.ele.mars.adapter.MessageListAdapter;
import me.ele.mars.android.me.FeedbackDetailActivity;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.api.ApiEndpoints;
import me.ele.mars.base.BaseListAdapter;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.BaseSwipeListFragment;
import me.ele.mars.base.PageTitle;
import me.ele.mars.event.ApiError;
import me.ele.mars.loader.MessageListLoader;
import me.ele.mars.loader.SetMsgToReadLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.MessageListModel;
import me.ele.mars.model.MessageListModel$Message;
import me.ele.mars.model.enums.NotificationStatus;
import me.ele.mars.model.request.SetMsgToReadParams;
import me.ele.mars.util.DensityUtils;
import me.ele.mars.util.ResourceUtils;

import retrofit.Response;

@PageTitle("通知中心")
public class NotificationCenterActivity$NotificationCenterFragment extends BaseSwipeListFragment<MessageListModel$Message> {
    /**
     * Loader ids shared by startLoader, onCreateLoader and handleResponse to tell the list request
     * from the mark-read request.
     */
    private static final int LOADER_LIST = 1;
    private static final int LOADER_SET_READ = 2;

    /**
     * Bitmap icon rendered once from a layout in onCreate and reused for the item of every swipe
     * menu.
     */
    private Drawable menuIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so menuIcon is already set when addSwipeMenuItem reads it for the list's
        // swipe menus.
        createMenuIcon();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_center, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Swiping a message that is already read does nothing; only unread ones send a request.
        MessageListModel$Message message = getDataList().get(position);
        if (!message.isRead()) {
            TCAgent.onEvent(mActivity, "notification_item_set_read");
            Bundle bundle = new Bundle();
            bundle.putString("data", message.getId());
            // The id travels under the "data" key, which onCreateLoader reads back to build the
            // request body.
            startLoader(LOADER_SET_READ, bundle, this);
        }
    }

    @Override
    protected SwipeMenuCreator getMenuCreator() {
        // Each swipe menu gets exactly one item, so the index passed to onMenuItemClick is not
        // checked.
        return menu -> addSwipeMenuItem(menu);
    }


    private void addSwipeMenuItem(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(mActivity);
        // 170 dp is converted to pixels for the current screen density.
        openItem.setWidth(DensityUtils.dp2px(170f));
        openItem.setBackground(new ColorDrawable(ResourceUtils.getColor(R.color.green)));
        openItem.setIcon(menuIcon);
        menu.addMenuItem(openItem);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MessageListAdapter(mActivity);
    }

    @Override
    protected void loadList() {
        // onCreateLoader reads getPage() when it builds the loader, so the current page number
        // decides which page of 10 is requested.
        startLoader(LOADER_LIST, null, this);
    }

    @Override
    protected void onRetry() {
        onRefresh();
    }

    @Override
    protected void onEvent(ApiError error) {
        handleLoadError();
    }


    @Override
    protected void handleResponse(int loaderId, Response response) {
        switch (loaderId) {
            case LOADER_LIST:
                // On a null or failed body an empty list is still passed to setDataList, so the
                // list is cleared rather than left stale; the total changes only on success.
                dismissErrorPage();
                MessageListModel model = (MessageListModel) response.body();
                ArrayList<MessageListModel$Message> messageList = new ArrayList<>();
                if (model != null && model.isSuccess()) {
                    setTotal(model.getData().getTotal());
                    messageList.addAll(model.getData().getMessageDtoList());
                }
                setDataList(messageList);
                break;

            case LOADER_SET_READ:
                BaseModel setRead = (BaseModel) response.body();
                if (setRead != null && setRead.isSuccess()) {
                    // Reloads the list so the message just marked read shows its new state.
                    onRefresh();
                }
                break;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Stays null for any id other than the two loader constants.
        BaseLoader loader = null;
        switch (id) {
            case LOADER_LIST:
                loader = new MessageListLoader(mActivity, ApiEndpoints.messageList(getPage(), 10));
                break;
            case LOADER_SET_READ:
                // Both callers pass a bundle with "data", so args is not null for this id.
                String messageId = args.getString("data");
                SetMsgToReadParams params = new SetMsgToReadParams();
                // The request always carries a one-element id list.
                params.setIds(Arrays.asList(messageId));
                loader = new SetMsgToReadLoader(mActivity, ApiEndpoints.setMsgToRead(), params);
                break;
        }
        return loader;
    }

    private void createMenuIcon() {
        View view = View.inflate(mActivity, R.layout.item_read_notice, null);
        // 直接生成view，无法获取高度等参数
        // 手动测量
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Laying the view out at its measured size gives the drawing cache a real width and height
        // to render into.
        view.layout(0, 0, width, height);

        // 绘制
        view.buildDrawingCache();
        Bitmap bitmapCache = view.getDrawingCache();
        menuIcon = new BitmapDrawable(ResourceUtils.getResources(), bitmapCache);
    }

    @Override
    protected void onItemClick(AdapterView parent, View view, int position, long id) {
        TCAgent.onEvent(mActivity, "notification_item_click");
        MessageListModel$Message message = getDataList().get(position);
        // An unread row is marked read and the detail screen opens at once, without waiting for
        // the read request to finish.
        if (!message.isRead()) {
            Bundle bundle = new Bundle();
            bundle.putString("data", message.getId());
            startLoader(LOADER_SET_READ, bundle, this);
        }
        // A separate bundle carries the target id (not the message id) to the detail screen.
        Bundle bundle = new Bundle();
        bundle.putString("data", message.getTargetId());
        // RECOMMEND opens the job task detail, feedback and complaint share the feedback screen
        // and are told apart by the enum name in "type", and every other type opens the job detail
        // path screen.
        if (NotificationStatus.revertByType(message.getType()) == NotificationStatus.RECOMMEND) {
            goToOthers(JobTaskDetailActivity.class, bundle);
        } else if (NotificationStatus.revertByType(message.getType()) == NotificationStatus.USER_FEEDBACK) {
            bundle.putString("type", NotificationStatus.USER_FEEDBACK.name());
            goToOthers(FeedbackDetailActivity.class, bundle);
        } else if (NotificationStatus.revertByType(message.getType()) == NotificationStatus.USER_COMPLAINT) {
            bundle.putString("type", NotificationStatus.USER_COMPLAINT.name());
            goToOthers(FeedbackDetailActivity.class, bundle);
        } else {
            goToOthers(JobDetailPathActivity.class, bundle);
        }
    }
}
