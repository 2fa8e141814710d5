/*
 * Shows a paged list of task ratings for one company. loadData starts loader 0 with the fragment
 * arguments, onCreateLoader builds the rating request URL from the company id, and onLoadSuccess
 * turns the response into list rows and a page count for the base list fragment. Both load errors
 * and the error page retry through refresh.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.TaskRatingAdapter;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.TaskRatingByMerchantLoader;
import me.ele.mars.model.TaskRatingByMerchantModel;
import me.ele.mars.net.ApiUrls;

import retrofit2.Response;

@PageName(name = "用户评价")
public class CompanyCommentFragment extends BaseListFragment {
private Bundle arguments;
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
return inflater.inflate(R.layout.fragment_company_comment, container,false);
}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        // Records an analytics event each time this view is created.
        TCAgent.onEvent(activity, "company_comment_show_count");
    }

    @Override
protected BaseDataAdapter createAdapter() {
        return new TaskRatingAdapter(activity);
        }

@Override
protected void loadData() {
        loadWithNetworkCheck(0, arguments, this);
        }

        @Override protected void onErrorPageReady() {
                refresh();
        }

        @Override
protected void onErrorRetry(ValueHolder valueHolder) {
                refresh();
        }

@Override
protected void onLoadSuccess(int loaderId, Response response) {
        // The page count is zeroed first, so a null body or an unsuccessful response still hands
        // an empty list to onDataLoaded, with no further pages.
        setPageCount(0);
        List ls = new ArrayList<>();
        TaskRatingByMerchantModel value = (TaskRatingByMerchantModel) response.body();
        if (value != null && value.isSuccess()) {
        dismissErrorPage();
        setPageCount(value.getData().getTotal());
        ls.addAll(value.getData().getTaskScoreList());
        }
        onDataLoaded(ls);
        }

@Override
public Loader onCreateLoader(int i, Bundle bundle) {
        // The company id is read from key data, and pages hold ten items; for example, page 2
        // requests start=20&limit=10.
        int companyId = bundle.getInt("data");
        return new TaskRatingByMerchantLoader(activity, ApiUrls.getTaskRatingByMerchantUrl(companyId) + "&start=" + (getPage() * 10) + "&limit=" + 10);
        }
        }
