/*
 * Shows a paged list of finished part-time tasks. The activity places the list fragment in its
 * container. The fragment builds a loader for the current page from a work-list endpoint and
 * passes each response's rows and total to the base list. A tap opens a detail screen with that
 * task's ticket id, and a failed load shows an error page whose retry refreshes the list.
 */
package me.ele.mars.android.ticket;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;

import me.ele.mars.R;
import me.ele.mars.adapter.TaskListAdapter;
import me.ele.mars.api.ApiEndpoints;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseListAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.ErrorType;
import me.ele.mars.base.PageTitle;
import me.ele.mars.error.ApiError;
import me.ele.mars.loader.WorkListLoader;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.PartTimeTaskModel;

import retrofit.Response;

public class CompletedWorkActivity extends BaseActivity {

    @Override
    public void showCompletedFragment() {
        addFragment(R.id.container, new CompletedWorkFragment(), false);
    }


    @PageTitle("已结束的工作")
    public static class CompletedWorkFragment extends BaseListFragment<PartTimeTask> {
        private static final int PAGE_SIZE = 10;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_mywork, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initViews(view);
        }

        @Override
        protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PartTimeTask item = getItems().get(position);

            Bundle bundle = new Bundle();
            // The id is sent as text under the key "data", so the detail activity must read it
            // from that key as a string.
            bundle.putString("data", String.valueOf(item.getTicketId()));
            goToOthers(JobDetailPathActivity.class, bundle);
        }

        @Override
        protected BaseListAdapter<PartTimeTask> createAdapter() {
            return new TaskListAdapter(activity);
        }

        @Override
        protected void startLoader() {
            // Args can be null because onCreateLoader ignores them and reads the current page from
            // the fragment.
            initLoader(0, null, this);
        }


        @Override
        protected void retry() {
            refresh();
        }

        @Override
        protected void onLoadError(ApiError error) {
            // The error page's retry reloads, so a failure does not start another load itself.
            showErrorPage(ErrorType.LOAD_FAIL);
        }

        @Override
        protected void onLoadResponse(int tag, Response response) {
            dismissErrorPage();

            PartTimeTaskModel model = (PartTimeTaskModel) response.body();
            ArrayList<PartTimeTask> list = new ArrayList<>();
            // A null or unsuccessful model leaves the list empty, so setItems still gets an empty
            // list and the total is left as it was.
            if (model != null && model.isSuccess()) {
                setTotal(model.getData().getTotal());
                list.addAll(model.getData().getRows());
            }
            setItems(list);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The offset is the page times PAGE_SIZE, so page 2 asks for rows from 20 with a size
            // of 10. The final 10 is passed through unchanged.
            return new WorkListLoader(activity,
                    ApiEndpoints.workList(getPage() * PAGE_SIZE, PAGE_SIZE, 10));
        }
    }

}
