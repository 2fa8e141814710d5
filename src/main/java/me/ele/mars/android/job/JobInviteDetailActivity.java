/*
 * Hosts a paged list of invite records for one ticket. The activity hands its Bundle to a
 * JobInviteDetailFragment placed in R.id.container. The fragment reads the ticket and ticket id
 * from that Bundle, shows the app logo and name, and loads pages through InviteLogsLoader, whose
 * url carries the ticket id and a ten-item window. onLoadSuccess fills the list and the total
 * reward label.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.InviteDetailAdapter;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.InviteLogsLoader;
import me.ele.mars.model.InviteDetailModel;
import me.ele.mars.model.JobDetailModel;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.view.CircleImageView;

import retrofit2.Response;

public class JobInviteDetailActivity extends BaseActivity {

    /**
     * This Bundle comes from initArguments and is given unchanged to the fragment as its
     * arguments.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle savedInstanceState) {
        arguments = savedInstanceState;
    }

    @Override
    public void initViews() {
        final JobInviteDetailFragment fragment = new JobInviteDetailFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "APP推广邀请明细")
    public static class JobInviteDetailFragment extends BaseListFragment<InviteDetailModel.DataEntity.ListEntity> {
        @Bind(R.id.rv_back)
        protected RippleView mBack;
        @Bind(R.id.tv_title)
        protected TextView mTitle;
        @Bind(R.id.tv_total_amount)
        protected TextView mTotalAmount;
        @Bind(R.id.civ_logo)
        protected CircleImageView civLogo;
        @Bind(R.id.tv_app_name)
        protected TextView tvAppName;

        private Bundle arguments;
        /**
         * Ticket from the "data" argument, which may be absent. ticketId comes from "ticket_id"
         * and selects which invite logs are loaded.
         */
        private JobDetailModel.DataEntity.TicketFor3rdApp ticket;
        private int ticketId;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_invite_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mTitle.setText(R.string.invited_detail_text);
            mBack.setOnRippleCompleteListener(this::onBackClicked);
            // Arguments are read after the views are bound, because the logo and name are written
            // straight into them when a ticket is present.
            this.arguments = getArguments();
            ticket = (JobDetailModel.DataEntity.TicketFor3rdApp) this.arguments.getSerializable("data");
            ticketId = this.arguments.getInt("ticket_id");
            if (ticket != null) {
                loadLogo(ticket.getLogoUrl());
                showAppName(ticket.getAppName());
            }
        }

        void onBackClicked(RippleView rippleView) {
            activity.finish();
        }

        @Override
        protected BaseDataAdapter<InviteDetailModel.DataEntity.ListEntity> createAdapter() {
            return new InviteDetailAdapter(activity);
        }

        @Override
        protected void loadData() {
            // No Bundle is passed; onCreateLoader builds the url from ticketId and the current
            // page instead.
            loadWithNetworkCheck(0, null, this);
        }

        private void loadLogo(String imgUrl) {
            Glide.with(activity).load(imgUrl).into(civLogo);
        }

        private void showAppName(String appName) {
            tvAppName.setText(appName);
        }

        @Override
        protected void onErrorPageReady() {
            // Shows loading, then loads the current page directly.
            loading();
            loadData();
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {
            // Unlike onErrorPageReady, this goes through onRefresh rather than calling loadData.
            loading();
            onRefresh();
        }

        @Override
        protected void onLoadSuccess(int id, Response data) {
            // Resetting first means a null or unsuccessful body still reaches onDataLoaded, as an
            // empty list with no pages.
            setPageCount(0);
            dismissErrorPage();
            List<InviteDetailModel.DataEntity.ListEntity> dataList = new ArrayList<>();
            InviteDetailModel model = (InviteDetailModel) data.body();
            if (model != null) {
                if (model.isSuccess()) {
                    if (model.getData() != null && model.getData().getList() != null) {
                        setPageCount(model.getData().getTotal());
                        dataList.addAll(model.getData().getList());
                        // The reward label only updates when a list is present; otherwise it keeps
                        // its previous text.
                        mTotalAmount.setText("奖励金额 " + model.getData().getTotalAmount() + " 元");
                    }
                }
            }
            onDataLoaded(dataList);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Page 3 gives offset 30 and limit 10; the id and args parameters are not used.
            return new InviteLogsLoader(activity, ApiUrls.getInviteLogsUrl(ticketId, getPage() * 10, 10));
        }
    }
}
