/*
 * Shows a paged list of collected merchants inside a host activity and opens a merchant's detail
 * screen when a row is tapped. The activity only places FavoriteFragment in its container. The
 * fragment builds each page request in onCreateLoader, turns the response into a list in
 * onLoadSuccess, and hands that list to onDataLoaded. Error pages and retries fall back to
 * onRefresh, and a Spacer event from the event bus reloads the list on the main thread.
 */
package me.ele.mars.android.me;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.andexert.library.RippleView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.MerchantCollectionAdapter;
import me.ele.mars.android.job.CompanyDetailActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.Spacer;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.CollectionLoader;
import me.ele.mars.model.Merchant;
import me.ele.mars.model.MerchantsModel;
import me.ele.mars.net.ApiUrls;

import retrofit2.Response;

public class MyFavoriteActivity extends BaseActivity {

    @Override
    public void initViews() {
        addFragmentAt(R.id.container, new FavoriteFragment(), false);
    }

    @PageName(name = "我的收藏")
    public static class FavoriteFragment
            extends BaseListFragment<Merchant> {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_collection_list, container, false);
        }

        @Override
        public void onViewCreated(View v, Bundle savedInstanceState) {
            super.onViewCreated(v, savedInstanceState);
            initToolbar(v);
            // Registers the fragment as the list's item click listener. listView is inherited and
            // is used only after super.onViewCreated has run.
            listView.setOnItemClickListener(this);
        }

        @Override
        protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
            super.handleItemClick(parent, view, position, id);
            Merchant merchant = getItems().get(position);
            RippleView container = (RippleView) view.findViewById(R.id.item_container);
            // Navigation waits for the row's ripple animation to finish. The click only installs a
            // completion listener, which captures the merchant at this position and opens its
            // detail screen.
            container.setOnRippleCompleteListener(rippleView -> openCompanyDetail(merchant, rippleView));
        }

        void openCompanyDetail(Merchant item, RippleView rippleView) {
            Bundle data = new Bundle();
            // CompanyDetailActivity receives the merchant id as an int under the key "data".
            data.putInt("data", item.getMerchantId());
            goToOthers(CompanyDetailActivity.class, data);
        }

        @Override
        protected BaseDataAdapter<Merchant> createAdapter() {
            return new MerchantCollectionAdapter(activity);
        }

        @Override
        protected void loadData() {
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onErrorPageReady() {
            onRefresh();
        }

        @Override
        protected void onErrorRetry(ValueHolder p) {
            onRefresh();
        }

        @Override
        protected void onLoadSuccess(int tag, Response response) {
            dismissErrorPage();
            MerchantsModel merchantsModel = ((MerchantsModel) response.body());
            List<Merchant> merchants = new ArrayList<>();
            // A null body or an unsuccessful result leaves the page count unchanged and passes an
            // empty list, so onDataLoaded is called on every success callback.
            if (merchantsModel != null && merchantsModel.isSuccess()) {
                setPageCount(merchantsModel.getData().getTotal());
                merchants.addAll(merchantsModel.getData().getMerchants());
            }
            onDataLoaded(merchants);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Pages hold ten items and the offset is the page number times ten, so page 2 requests
            // start=20&limit=10.
            return new CollectionLoader(activity, ApiUrls.getEditFavoriteMerchantUrl() + "?start=" + getPage() * 10 + "&limit=10");
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(Spacer empty) {
            // Reloads loader tag 0 as a refresh, through the same network-checked call as loadData
            // but naming the outer fragment explicitly as the callback.
            refreshing = true;
            loadWithNetworkCheck(0, null, FavoriteFragment.this);
        }
    }
}
