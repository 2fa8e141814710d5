/*
 * Shows a paged list of the user's jobs in one of two modes chosen by the isComplete launch
 * argument: current work, or completed work opened from the footer. Each load goes through a
 * loader built from the current page, and the response sets the total and the list. Tapping a row
 * opens the job detail screen with that row's position. Status changes and ratings made elsewhere
 * come back as bus events carrying the position; they update the cached item and redraw only its
 * visible row.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.MyWorkAdapter;
import me.ele.mars.adapter.MyWorkListener;
import me.ele.mars.base.BaseListAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.event.RatingEvent;
import me.ele.mars.event.RefreshEvent;
import me.ele.mars.event.StatusChangeInJobDetailEvent;
import me.ele.mars.loader.WorkListLoader;
import me.ele.mars.manager.dialog.StatusDialogData;
import me.ele.mars.manager.dialog.StatusDialogManager;
import me.ele.mars.model.ConfigDto;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.PartTimeTaskModel;
import me.ele.mars.model.enums.Status;
import me.ele.mars.net.ApiFactory;
import me.ele.mars.track.Tracker;

import retrofit2.Response;

@PageName("我的工作")
@TrackPageName("496")
public class MyWorkActivity$MyWorkFragment extends BaseListFragment<PartTimeTask> implements MyWorkListener {

    private static final int REQUEST_CODE_LIST = 1;

    /**
     * This reference is kept next to the base class's adapter so refreshItem can redraw a single
     * row.
     */
    private MyWorkAdapter adapter;
    /**
     * Replaced on every successful load and passed to the status dialog; it stays null until the
     * first success.
     */
    private List<List<ConfigDto>> merchantLabels;
    @Bind(R.id.footerCompeteWorkEnter)
    protected View footerCompeteWorkEnter;

    private boolean isComplete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mywork, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // getBoolean gives false when the key is missing, which selects current-work mode.
        isComplete = getArguments().getBoolean("isComplete");

        listView.setOnScrollListener(this);

        if (isComplete) {
            footerCompeteWorkEnter.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.title_completedwork);
        } else {
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.title_mywork);
            // Only the current-work screen offers this link, so the completed screen cannot open
            // another copy of itself from the footer.
            footerCompeteWorkEnter.setOnClickListener(this::openCompletedWork);
        }
    }

    final void openCompletedWork(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isComplete", true);
        // A new instance of the same activity is launched with isComplete set to true.
        goToOthers(MyWorkActivity.class, bundle);
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        PartTimeTask partTimeTask = getDataList().get(position);
        Bundle bundle = new Bundle();
        // The ticket id travels as a string under "data", and the position lets later events find
        // this row again.
        bundle.putString("data", String.valueOf(partTimeTask.getTicketId()));
        bundle.putInt("position", position);
        bundle.putSerializable("status", partTimeTask.getStatus());
        goToOthers(JobDetailPathActivity.class, bundle);
    }

    @Override
    protected BaseListAdapter<PartTimeTask> createAdapter() {
        adapter = new MyWorkAdapter(hostActivity, this);
        return adapter;
    }

    @Override
    protected void loadData() {
        startLoader(REQUEST_CODE_LIST, null, this);
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    protected void onRefreshEvent(RefreshEvent event) {
        reload();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Loader loader = null;
        switch (id) {
            case REQUEST_CODE_LIST:
                // The first two arguments are page times 10 and 10, so page 2 gives 20 and 10. The
                // third is 10 in completed mode and 1 otherwise.
                loader = new WorkListLoader(hostActivity, ApiFactory.workList(getPage() * 10, 10, isComplete ? 10 : 1));
                break;

            default:
                break;
        }

        return loader;
    }

    @Override
    protected void onResponse(int id, Response response) {
        switch (id) {
            case REQUEST_CODE_LIST:
                dismissErrorPage();
                // The total is reset first, so a failed or empty response leaves it at 0, and
                // setDataList still runs with an empty list.
                setTotal(0);
                PartTimeTaskModel partTimeTaskListModel = (PartTimeTaskModel) response.body();
                List<PartTimeTask> list = new ArrayList<>();
                if (null != partTimeTaskListModel && partTimeTaskListModel.isSuccess()) {
                    setTotal(partTimeTaskListModel.getData().getTotal());
                    list.addAll(partTimeTaskListModel.getData().getRows());

                    merchantLabels = partTimeTaskListModel.getData().getMerchantLables();
                }
                setDataList(list);
                break;

            default:
                break;
        }

    }

    private void refreshItem(int position) {
        int first = listView.getFirstVisiblePosition();
        // Rows outside the visible range have no child view and are drawn by the adapter when
        // scrolled in. For example, with first visible 5, position 7 updates child index 2.
        if (position - first >= 0 && position <= listView.getLastVisiblePosition()) {
            View child = listView.getChildAt(position - first);
            adapter.updateItemView(child, position);
        }
    }

    @Override
    public void onStatusSelected(View view, int position, Status status) {
        Tracker.trackStatus(status);
        StatusDialogData dialogData = new StatusDialogData();
        dialogData.setTask(getDataList().get(position));
        dialogData.setPosition(position);
        dialogData.setStatus(status);
        dialogData.setMerchantLabels(merchantLabels);
        // The callback gets this fragment and the position, so the dialog's outcome can be applied
        // to the right row.
        StatusDialogManager.getInstance().show(hostActivity, view, dialogData, new StatusDialogCallback(this, position, dialogData));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRatingEvent(RatingEvent event) {
        // skip positions outside the loaded list.
        if (event.getPosition() < getDataList().size()) {
            // The rating flag is cleared to 0 on the cached item before the row is redrawn.
            getDataList().get(event.getPosition()).setIsRating(0);
            refreshItem(event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onStatusChangeInJobDetailEvent(StatusChangeInJobDetailEvent event) {
        // skip positions outside the loaded list.
        if (event.getPosition() < getDataList().size()) {
            // The new status is stored on the cached item, so later redraws keep it.
            getDataList().get(event.getPosition()).setStatus(event.getStatus());
            refreshItem(event.getPosition());
        }
    }
}
