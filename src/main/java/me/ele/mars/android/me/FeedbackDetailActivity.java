/*
 * Shows the message thread of one feedback or complaint as a list. The activity keeps its launch
 * bundle and hands it to a single FeedbackDetailFragment. The fragment reads the bundle's "type"
 * to pick the title, and for complaints it adds a header naming the related task. It reads "type"
 * and "data" to build the loader URL. When a load succeeds, the rows go to the list adapter and
 * the complaint header is filled from the same response. onViewCreated must run before loading,
 * because the load callbacks rely on the arguments and header holder it sets.
 */
package me.ele.mars.android.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.FeedbackAdapter;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.base.BaseListFragment;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.loader.FeedbackDetailLoader;
import me.ele.mars.model.FeedbackDetailModel;
import me.ele.mars.model.enums.NotificationStatus;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.JobTypeResources;

import retrofit2.Response;

public class FeedbackDetailActivity extends BaseActivity {

    /**
     * Holds the launch bundle from initArguments until initViews passes it to the fragment.
     */
    private Bundle arguments;

    public static class FeedbackDetailFragment extends BaseListFragment<FeedbackDetailModel.FeedbackDetailItem> {
        private Bundle arguments;
        private HeaderViewHolder headerHolder;
        /**
         * Inflates and holds the task summary header added above the list for non-feedback types.
         * Clicking its ripple view opens the task.
         */
        public static class HeaderViewHolder {

            @Bind(R.id.tv_task_name)
            protected TextView mTvTaskName;
            @Bind(R.id.tv_info)
            protected TextView mTvTaskInfo;
            @Bind(R.id.tv_time)
            protected TextView mTvTaskTime;
            @Bind(R.id.tv_typename)
            protected TextView mTvTypeName;
            @Bind(R.id.iv_img)
            protected ImageView mImg;
            @Bind(R.id.rv_item)
            protected RippleView mRvItem;

            public View getItemView() {
                return itemView;
            }

            public void setItemView(View itemView) {
                this.itemView = itemView;
            }

            private View itemView;

            public RippleView getRippleView() {
                return mRvItem;
            }

            /**
             * The header is inflated without a parent, so the list supplies its layout parameters
             * once it is added as a header view.
             */
            public HeaderViewHolder(Context context) {
                itemView = View.inflate(context, R.layout.item_task_info, null);
                ButterKnife.bind(this, itemView);
            }

            public TextView getTaskName() {
                return mTvTaskName;
            }

            public void setTaskName(TextView mTvTaskName) {
                this.mTvTaskName = mTvTaskName;
            }

            public TextView getTaskInfo() {
                return mTvTaskInfo;
            }

            public void setTaskInfo(TextView mTvTaskInfo) {
                this.mTvTaskInfo = mTvTaskInfo;
            }

            public TextView getTaskTime() {
                return mTvTaskTime;
            }

            public void setTaskTime(TextView mTvTaskTime) {
                this.mTvTaskTime = mTvTaskTime;
            }

            public TextView getTypeName() {
                return mTvTypeName;
            }

            public void setTypeName(TextView mTvTypeName) {
                this.mTvTypeName = mTvTypeName;
            }

            public ImageView getImg() {
                return mImg;
            }

            public void setImg(ImageView mImg) {
                this.mImg = mImg;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_feedback_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            initToolbar(view);
            arguments = getArguments();
            // Enum valueOf throws if "type" is missing or names no constant. So the bundle must
            // carry a valid NotificationStatus name.
            if (NotificationStatus.valueOf(arguments.getString("type")) == NotificationStatus.USER_FEEDBACK) {
                ((TextView) view.findViewById(R.id.tv_title)).setText("意见反馈");
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setText("投诉反馈");
                // complaints show the related task as a list header
                headerHolder = new HeaderViewHolder(activity);
                listView.addHeaderView(headerHolder.getItemView());
            }
        }

        @Override
        protected BaseDataAdapter<FeedbackDetailModel.FeedbackDetailItem> createAdapter() {
            return new FeedbackAdapter(activity);
        }

        @Override
        protected void loadData() {
            // Requests loader id 0 with no args. onCreateLoader builds its URL from the fragment
            // arguments instead.
            loadWithNetworkCheck(0, null, this);
        }

        /**
         * Both the error-page and retry paths reload through onRefresh.
         */
        @Override
        protected void onErrorPageReady() {
            onRefresh();

        }


        @Override
        protected void onErrorRetry(ValueHolder mLastClickView) {
            onRefresh();
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            dismissErrorPage();

            FeedbackDetailModel data = ((FeedbackDetailModel) response.body());
            // The page count is reset first, so a null or unsuccessful response ends with a count
            // of zero and an empty list passed to onDataLoaded.
            setPageCount(0);
            List<FeedbackDetailModel.FeedbackDetailItem> list = new ArrayList<FeedbackDetailModel.FeedbackDetailItem>();
            if (data != null && data.isSuccess()) {
                // bindHeader runs only for USER_COMPLAINT. That type is not USER_FEEDBACK, so
                // onViewCreated has already created headerHolder.
                if (NotificationStatus.valueOf(arguments.getString("type")) == NotificationStatus.USER_COMPLAINT)
                    bindHeader(data.getData());
                setPageCount(data.getData().getTotal());
                list.addAll(data.getData().getRows());
            }
            onDataLoaded(list);
        }

        private void bindHeader(final FeedbackDetailModel.FeedbackDetailData data) {
            if (data != null) {
                CommonUtils.setTextIfNotEmpty(headerHolder.getTaskName(), data.getTitle());
                // The balance is formatted to two decimals in the default locale. For example, 3.5
                // becomes "3.50", followed by the unit name, a space and the type name.
                CommonUtils.setTextIfNotEmpty(headerHolder.getTaskInfo(), getString(R.string.ticket_balance_text) + " " + String.format("%.2f", data.getBalance()) + data.getBalanceUnitName() + " " + data.getBalanceTypeName());
                CommonUtils.setTextIfNotEmpty(headerHolder.getTaskTime(), getString(R.string.ticket_time_text) + " " + data.getJobTime());
                Bundle bundle = new Bundle();
                // The task id is passed as a string under the "data" key of the bundle handed to
                // JobTaskDetailActivity.
                bundle.putString("data", String.valueOf(data.getTaskId()));
                // The listener fires when the ripple completes rather than on the raw click.
                headerHolder.getRippleView().setOnRippleCompleteListener(rippleView -> openJobTaskDetail(bundle, rippleView));
                bindTaskType(data);
            }

        }

        /**
         * Opens the task detail screen through the hosting activity's startActivity(Class, Bundle)
         * helper.
         */
        void openJobTaskDetail(Bundle bundle, RippleView view) {
            activity.startActivity(JobTaskDetailActivity.class, bundle);
        }

        private void bindTaskType(final FeedbackDetailModel.FeedbackDetailData data) {
            // Only the first entry of the returned array is used, as the type icon resource.
            int[] typeAndImage = JobTypeResources.getJobTypeResources(data.getType());
            headerHolder.getTypeName().setText(data.getTypeName());
            headerHolder.getImg().setImageResource(typeAndImage[0]);

        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Concatenates the type's base URL, the item id from "data" and a fixed query. For
            // example, id "42" gives the type URL followed by "42?feedBackType=PTE".
            return new FeedbackDetailLoader(activity, NotificationStatus.valueOf(arguments.getString("type")).getUrl() + arguments.getString("data") + "?feedBackType=PTE");
        }
    }

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Uses the bundle saved by initArguments. The fragment needs its "type" and "data" entries to
     * load.
     */
    @Override
    public void initViews() {
        FeedbackDetailFragment fragment = new FeedbackDetailFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }
}
