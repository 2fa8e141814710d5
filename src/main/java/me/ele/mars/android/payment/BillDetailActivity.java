/*
 * Shows one bill's details. The activity forwards its launch bundle to a hosted fragment, which
 * reads the bill key under "data". The fragment loads the bill through a loader whose URL embeds
 * that key, and on success fills the amount and status views and appends one row per detail line.
 * Detail lines arrive as "title:value" strings, are parsed into an insertion-ordered map, and are
 * rendered in that order. The row titled "工作单号" opens the job detail screen for the bill's ticket
 * id.
 */
package me.ele.mars.android.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.util.LinkedHashMap;
import java.util.Map;

import me.ele.mars.R;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.BillDetailLoader;
import me.ele.mars.model.BillDetailModel;
import me.ele.mars.model.enums.PayStatus;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public class BillDetailActivity extends BaseActivity {
    /**
     * initViews hands this bundle unchanged to the fragment, so it must have been set by
     * initArguments beforehand or the fragment gets null arguments.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle bundle) {
        arguments = bundle;
    }

    @Override
    public void initViews() {
        BillDetailFragment fragment = new BillDetailFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    @PageName(name = "账单详情")
    public static class BillDetailFragment extends LoadFragment {
        private Bundle args;
        /**
         * Read from the "data" argument in onViewCreated and embedded in the request URL by
         * onCreateLoader, so it must be set before a load starts.
         */
        private String dataKey;
        @Bind(R.id.tv_amount)
        protected TextView mTvAmount;
        @Bind(R.id.tv_status)
        protected TextView mTvStatus;
        @Bind(R.id.layout_container)
        protected LinearLayout mLayoutContainer;

        /**
         * Insertion-ordered so rows render in the order showDetail adds them; a repeated title
         * overwrites the value but keeps its first position.
         */
        private Map<String, String> details = new LinkedHashMap<>();

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_bill_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            args = getArguments();
            dataKey = args.getString("data");
        }


        /**
         * Both the first error-page setup and a retry restart the same loader with id 0 and no
         * arguments.
         */
        @Override
        protected void onErrorPageReady() {
            loading();
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder args) {
            loading();
            loadWithNetworkCheck(0, null, this);
        }

        @Override
        protected void onLoadSuccess(int id, Response object) {
            dismissErrorPage();
            BillDetailModel model = (BillDetailModel) object.body();
            // A null body shows the generic request error and an unsuccessful body shows its own
            // message; in either case nothing is rendered.
            if (model == null || !model.isSuccess()) {
                Toaster.postToast(model == null ? getString(R.string.request_error) : model.msg);
                return;
            }
            showDetail(model.getData());
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new BillDetailLoader(activity, ApiUrls.getBillDetailUrl(dataKey));
        }

        private void addDetailLine(String line) {
            if (line != null) {
                // Limit 2 splits only at the first colon, so "Remark:a:b" yields key "Remark" and
                // value "a:b"; a line with no colon gives one element and is dropped.
                String[] array = line.split(":", 2);
                if (array != null && array.length > 1)
                    details.put(array[0], array[1]);
            }
        }

        private void showDetail(BillDetailModel.BillDetailData data) {
            // The status must be non-null here, because its colour and text getters are called
            // directly.
            CommonUtils.setTextIfNotEmpty(mTvAmount, data.getAmount());
            mTvAmount.setTextColor(ResourceUtils.getColor(data.getStatus().getNumColor()));
            CommonUtils.setTextIfNotEmpty(mTvStatus, data.getStatus().getStatus());
            mTvStatus.setTextColor(ResourceUtils.getColor(data.getStatus().getTxtColor()));
            // Lines are added in display order: title, time, serial number only for paid bills,
            // transaction number, then remark only for failed withdrawals.
            addDetailLine(data.getTitle());
            addDetailLine(data.getTransAt());
            //支付成功的账单显示支付单号(serialNo)
            if (data.getStatus().equals(PayStatus.PAY_SUCCESS)) {
                addDetailLine(data.getSerialNo());
            }
            addDetailLine(data.getTransNo());
            //提现失败的账单显示备注(remark)
            if (data.getStatus().equals(PayStatus.WITHDRAW_FAIL)) {
                addDetailLine(data.getRemark());
            }
            renderDetails(data.getTicketId());
        }

        private void renderDetails(final int position) {
            // Entries with a blank value are skipped, so "工作单号:" with nothing after the colon
            // produces no row.
            for (Map.Entry<String, String> entry : details.entrySet()) {
                String title = entry.getKey();
                String content = entry.getValue();
                if (CommonUtils.isBlank(content)) {
                    continue;
                }
                View detailView = LayoutInflater.from(activity).inflate(R.layout.item_bill_detail, null);
                TextView tvTitle = (TextView) detailView.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) detailView.findViewById(R.id.tv_content);
                tvTitle.setText(title);
                tvContent.setText(content);
                // Only the row titled exactly "工作单号" gets the highlight colour and a click handler
                // that opens the job detail for the position argument, which showDetail fills with
                // the bill's ticket id.
                if (title.equals("工作单号")) {
                    tvContent.setTextColor(ResourceUtils.getColor(R.color.ticket_expendno));
                    detailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openJobDetail(position, view);
                        }
                    });
                }
                if (title.equals("支付单号")) {
                    tvContent.setTextColor(ResourceUtils.getColor(R.color.font_gray));
                }
                mLayoutContainer.addView(detailView);
            }
        }



        private void openJobDetail(int ticketId, View view) {
            Bundle bundle = new Bundle();
            // The ticket id travels as a string under the "data" key; the clicked view is not
            // used.
            bundle.putString("data", String.valueOf(ticketId));
            goToOthers(JobDetailPathActivity.class, bundle);
        }
    }
}
