/*
 * Shows a paged list of the user's job tickets for one ticket type, which each subclass supplies
 * through getTicketType. Pages of 10 rows are fetched by WorkListLoader, and onLoadSuccess turns
 * the response into list items, keeps the merchant labels, and appends a null item on the last
 * page. Row action buttons build a TicketState and hand it to TicketActionHandler. The callback
 * then updates one row in place, opens the cancellation screen, or posts a StatusParams event. The
 * subscriber methods run on the main thread and either reload the whole list or patch one row when
 * a status changes elsewhere.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.MyWorkAdapter;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.event.PositionHolder;
import me.ele.mars.event.Slot;
import me.ele.mars.event.StatusParams;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.WorkListLoader;
import me.ele.mars.manager.TrackStarter;
import me.ele.mars.manager.ticket.TicketActionHandler;
import me.ele.mars.manager.ticket.TicketCallback;
import me.ele.mars.manager.ticket.TicketState;
import me.ele.mars.model.ConfigDto;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.PartTimeTaskModel;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.enums.Status;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.DensityUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public abstract class BaseTicketListFragment extends BaseListFragment<PartTimeTask>
        implements MyWorkAdapter.ActionListener {

    /**
     * Used both to start the load and to recognise its result; onCreateLoader returns null for any
     * other id.
     */
    private static final int LOADER_ID = 1;
    private MyWorkAdapter workAdapter;
    /**
     * Replaced only by a successful load, so a failed reload keeps the previous labels; null until
     * the first success. Each action passes it on through TicketState.
     */
    private List<List<ConfigDto>> merchantLabels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_mywork, container, false);
        ListView listview = (ListView) viewRoot.findViewById(R.id.list);
        // 10 dp is converted to pixels for the current screen density.
        listview.setDividerHeight(DensityUtils.dpToPx(10.0F));
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clicks at or past the item count, and on the null item that onLoadSuccess appends, open
        // nothing.
        if (position < getItems().size()) {
            PartTimeTask task = getItems().get(position);
            if (null != task) {
                Bundle data = new Bundle();
                data.putString("data", String.valueOf(task.getTicketId()));
                data.putInt("position", position);
                data.putSerializable("status", task.getStatus());
                goToOthers(JobDetailPathActivity.class, data);
            }
        }
    }

    @Override
    protected BaseDataAdapter<PartTimeTask> createAdapter() {
        workAdapter = new MyWorkAdapter(getContext(), this);
        return workAdapter;
    }

    @Override
    protected void loadData() {
        loadWithNetworkCheck(LOADER_ID, null, this);
    }

    @Override
    protected void onErrorPageReady() {
        refresh();
    }

    @Override
    protected void onErrorRetry(ValueHolder valueHolder) {
        refresh();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Offset is page times 10 with a limit of 10, so page 2 asks for rows 20 to 29.
        return id == LOADER_ID ?
                new WorkListLoader(activity, ApiUrls.getTicketListUrl(getPage() * 10, 10, getTicketType()))
                : null;
    }

    protected abstract int getTicketType();

    @Override
    protected void onLoadSuccess(int id, Response response) {

        if (id == LOADER_ID) {
            dismissErrorPage();
            // Reset first so that a null or unsuccessful response leaves a page count of zero.
            setPageCount(0);
            PartTimeTaskModel model = (PartTimeTaskModel) response.body();
            ArrayList<PartTimeTask> items = new ArrayList<>();
            if (model != null && model.isSuccess()) {
                setPageCount(model.getData().getTotal());
                items.addAll(model.getData().getRows());
                merchantLabels = model.getData().getMerchantLables();

                // Compares the zero-based current page with the page count for the total; if
                // computePageCount(total) gives 3, the null item is added while getPage() is 2.
                if (getPage() + 1 == computePageCount(model.getData().getTotal())) {
                    items.add(null);
                }
            }
            // Runs on failure too, handing the base class an empty list.
            onDataLoaded(items);
        }
    }

    private void refreshItem(int position) {
        // Only rows on screen are rebound; the adapter index is turned into a child index, so
        // index 12 with first visible 10 rebinds child 2, and rows scrolled above the top are
        // skipped.
        int firstPosition = listView.getFirstVisiblePosition();
        if (position - firstPosition >= 0) {
            View view = listView.getChildAt(position - firstPosition);
            workAdapter.rebind(view, position);
        }
    }

    @Override
    public String getEmptyMessage() {
        return "暂无工作内容，快去报名吧";
    }

    @Override
    public void onActionClick(View v, final int index, final Status status) {
        TrackHelper.trackStatus(status);
        final TicketState ticketState = new TicketState();
        // index must be a valid item index, or get throws before the handler runs.
        ticketState.setTask(getItems().get(index));
        ticketState.setSelectedIndex(index);
        ticketState.setStatus(status);
        ticketState.setLabels(merchantLabels);
        // Carries this fragment's hash code, not a row index.
        ticketState.setPosition(hashCode());

        TicketActionHandler.getInstance().onAction(activity, v, ticketState, new TicketCallback() {

            @Override
            public void onStart() {
                // Shown when the handler starts the request and dismissed in onResult or onError.
                loadingDialog.show();
            }

            @Override
            public void onResult(TicketStatusModel result, int type, TicketState state) {
                loadingDialog.dismiss();
                if (null != result && result.isSuccess()) {

                    if (null != result.getData().getStatus()) {
                        Status newStatus = result.getData().getStatus();
                        // Type 6 updates its own row in place, in this list only, then returns
                        // and skips the generic post below.
                        if (type == 3) {
                            // Type 3 also starts TrackStarter and then falls through to the event
                            // post.
                            new TrackStarter().start(activity);
                        } else if (type == 6) {
                            Toaster.postResToast(R.string.toast_pay_remind_success);
                            newStatus = Status.FINISHED_PAY_REMIND;
                            getItems().get(index).setStatus(newStatus);
                            refreshItem(index);
                            return;
                        }

                        // This post carries no flag, so every list reloads.
                        EventBus.getDefault().post(new StatusParams(index, newStatus));
                    }

                } else {
                    // This error code means the cancellation needs a reason, so the ticket id and
                    // row index go to CancelEnrollActivity, which posts its own StatusParams when
                    // it succeeds.
                    if (null != result && "TICKET0020".equals(result.code)) {
                        Toaster.postToast("报名已审核通过,取消报名请填写理由后申请");
                        Bundle data = new Bundle();
                        data.putSerializable("data", state.getTask().getTicketId());
                        data.putInt("position", ticketState.getSelectedIndex());
                        goToOthers(CancelEnrollActivity.class, data);
                        return;
                    }
                    // Without a response body the generic request error string is shown; otherwise
                    // the server message is shown.
                    Toaster.postToast(null == result ? ResourceUtils.getString(R.string.request_error) : result.msg);
                }
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                Toaster.postToast(getString(R.string.ticket_operation_error));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(PositionHolder event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onStatusChangeInJobDetailEvent(StatusParams statusParams) {

        // Flagged events change one row in place, and the size check drops indices beyond the
        // current list. Unflagged events reload everything.
        if (statusParams.isFlag()) {
            // 变更状态
            if (statusParams.getCode() < getItems().size()) {
                getItems().get(statusParams.getCode()).setStatus(statusParams.getStatus());
                refreshItem(statusParams.getCode());
            }
        } else {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLoginSuccEvent(Slot event) {
        refresh();
    }

}
