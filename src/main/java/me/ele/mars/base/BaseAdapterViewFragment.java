package me.ele.mars.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;

/**
 * List screen loading pages of 10 rows. Page 0 or a refresh replaces the rows, later pages are
 * appended when the list is scrolled to its end. A null last row marks the end of the data.
 */
public abstract class BaseAdapterViewFragment<D, V extends ListView> extends LoadFragment implements
        AbsListView.OnScrollListener {
    private static final int PAGE_SIZE = 10;

    protected V listView;
    protected List<D> items = new ArrayList<>();
    private BaseDataAdapter<D> adapter;
    private int page;
    private int pageCount;
    private boolean loading;
    /**
     * Set for a load whose rows replace the current ones.
     */
    protected boolean refreshing;

    protected abstract BaseDataAdapter<D> createAdapter();

    /**
     * Starts the load of the current page; the result must reach onDataLoaded.
     */
    protected abstract void loadData();

    protected abstract void initViews(View view);

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (V) view.findViewById(R.id.list);
        adapter = createAdapter();
        adapter.setItems(items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        initViews(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(parent, view, position, id);
    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    /**
     * Loads the next page when one is left and no load is running.
     */
    protected void loadMore() {
        if (!loading && page + 1 < pageCount) {
            loading = true;
            page++;
            loadData();
        }
    }

    public void onRefresh() {
        refresh();
    }

    /**
     * Back to page 0 and load it again.
     */
    protected void refresh() {
        loading = true;
        refreshing = true;
        page = 0;
        loadData();
    }

    protected int getPage() {
        return page;
    }

    /**
     * Takes the server's total row count and keeps the number of pages it makes.
     */
    protected void setPageCount(int total) {
        pageCount = computePageCount(total);
    }

    protected int computePageCount(int total) {
        return (total + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    protected void onDataLoaded(List<D> data) {
        loading = false;
        if (page == 0 || refreshing) {
            refreshing = false;
            items.clear();
        }
        items.addAll(data);
        adapter.notifyDataSetChanged();
        if (page == 0 && items.isEmpty() && errorPageLayout != null) {
            Bundle bundle = new Bundle();
            if (getEmptyMessage() != null) {
                bundle.putString("data", getEmptyMessage());
            }
            showErrorPage(ErrorType.NO_DATA, bundle);
        }
    }

    /**
     * Text of the no-data page; null keeps the page's own text.
     */
    public String getEmptyMessage() {
        return null;
    }

    public List<D> getItems() {
        return items;
    }
}
