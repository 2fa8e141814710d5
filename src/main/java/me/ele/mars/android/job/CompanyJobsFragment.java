/*
 * Lists a merchant's jobs in pages of ten. loadData runs loader 0 with the fragment arguments, and
 * onCreateLoader builds the task-list URL for the "data" id with a start offset taken from the
 * current page. onLoadSuccess hands the tasks and the total to the list base class. Both
 * error-page callbacks start over with refresh.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.TaskListAdapter;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.TaskByMerchantLoader;
import me.ele.mars.model.TaskByMerchantModel;
import me.ele.mars.net.ApiUrls;

import retrofit2.Response;

@PageName(name = "招聘岗位")
public class CompanyJobsFragment extends BaseListFragment {

    private Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_companyjobs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();

        TCAgent.onEvent(activity, "job_info_show_count");
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        return new TaskListAdapter(activity);
    }

    @Override
    protected void loadData() {
        loadWithNetworkCheck(0, arguments, this);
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
    protected void onLoadSuccess(int loaderId, Response response) {
        // The page count is reset to 0 first, so a null or failed body leaves no stale total.
        // onDataLoaded still runs, with an empty list.
        setPageCount(0);
        List tasks = new ArrayList<>();
        TaskByMerchantModel model = (TaskByMerchantModel) response.body();
        if (null != model && model.isSuccess()) {
            dismissErrorPage();
            // The total from the body becomes the page count, which the base class uses for
            // paging.
            setPageCount(model.getData().getTotal());
            tasks.addAll(model.getData().getTaskList());
        }
        onDataLoaded(tasks);
    }

    @Override
    public Loader onCreateLoader(int loaderId, Bundle args) {
        int dataId = args.getInt("data");
        String url = ApiUrls.getTaskListByMerchantUrl(dataId)
                    + "&start=" + getPage() * 10 + "&limit=10";
        return new TaskByMerchantLoader(activity, url);
    }


}
