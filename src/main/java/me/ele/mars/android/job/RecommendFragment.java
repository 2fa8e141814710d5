/*
 * Shows a fixed list of recommended jobs passed in the arguments under "data". For each entry,
 * onViewCreated builds a ChildViewHolder, which inflates its own row, fills it from the entry and
 * appends it to llContent. With no adapter, rows are built once and never recycled. Tapping a row
 * opens JobTaskDetailActivity with that job's id.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.model.TaskListModel.DataEntity.TaskListEntity;
import me.ele.mars.util.JobTypeResources;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.TextHelper;

/**
 * Description：推荐列表
 */
public class RecommendFragment extends BaseFragment {

    @Bind(R.id.ll_content)
    protected LinearLayout llContent;

    /**
     * The row is filled before it is added, so it appears complete in llContent.
     */
    private void addEntity(TaskListEntity entity) {
        ChildViewHolder viewHolder = new ChildViewHolder();
        viewHolder.bind(entity);
        llContent.addView(viewHolder.getView());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set. A missing or empty list leaves llContent empty.
        List<TaskListEntity> entities = getArguments().getParcelableArrayList("data");
        if (entities != null && entities.size() > 0) {
            for (TaskListEntity entity : entities) {
                addEntity(entity);
            }
        }
    }

    public class ChildViewHolder {
        @Bind(R.id.iv_img)
        protected ImageView img;
        @Bind(R.id.tv_typename)
        protected TextView typeName;
        @Bind(R.id.tv_balance)
        protected TextView balance;
        @Bind(R.id.tv_title)
        protected TextView title;
        @Bind(R.id.tv_name)
        protected TextView name;
        @Bind(R.id.tv_local)
        protected TextView local;
        @Bind(R.id.tv_type)
        protected TextView type;
        @Bind(R.id.tv_num)
        protected TextView num;
        @Bind(R.id.rv_item)
        protected RippleView item;
        @Bind(R.id.line)
        protected View line;
        /**
         * The row is inflated as the holder is constructed, using the enclosing fragment's
         * activity, so holders can only be created while the fragment is attached.
         */
        private View itemView = View.inflate(activity, R.layout.lv_item_job, null);


        public ChildViewHolder() {
            // The row is inflated without a parent, so it gets explicit params that fill
            // llContent's width and wrap its height.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ButterKnife.bind(this, itemView);
        }

        public void bind(TaskListEntity entity) {
            title.setText(entity.getTitle());
            name.setText(entity.getMerchantName());
            String distance;
            StringBuilder sb = new StringBuilder();
            // distance不为空的时候才显示距离
            sb.append(entity.getAreaName());
            // Distance is a numeric string parsed as a long before formatting. For example, area X
            // with a distance gives "X", a space, the distance label and the formatted value.
            if (entity.getDistance() != null) {
                sb.append(' ').append(ResourceUtils.getString(R.string.job_distance))
                        .append(TextHelper.formatDistance(Long.parseLong(entity.getDistance())));
            }
            local.setText(sb.toString());
            type.setText(entity.getBalanceTypeName());
            // Headcounts of 9999 or more show the no-limit text; a headcount of 12 shows as "12".
            if (entity.getHeadcount() < 9999) {
                distance = String.valueOf(entity.getHeadcount());
            } else {
                distance = ResourceUtils.getString(R.string.no_limit);
            }
            num.setText(distance);
            final String moneyStr = TextHelper.trimTrailingZeros(entity.getBalance());
            final String td = moneyStr + " " + entity.getBalanceUnitName();
            // Only the number part, from 0 to moneyStr.length(), gets the larger size. For "15"
            // with unit u the text is "15 u" and the span covers the first two characters.
            CharSequence amount = TextHelper.applySizeSpan(td, 0, moneyStr.length(), ResourceUtils.getDimensionPixelSize(R.dimen.font_size_16), true);
            balance.setText(amount);

            item.setOnRippleCompleteListener(rippleView -> onItemClick(entity, rippleView));
            bindType(entity);
        }

        final void onItemClick(TaskListEntity entity, RippleView rippleView) {
            final Bundle bundle = new Bundle();
            // The id is passed as a string under "data".
            bundle.putString("data", String.valueOf(entity.getId()));
            goToOthers(JobTaskDetailActivity.class, bundle);
        }

        private void bindType(TaskListEntity entity) {
            // Only the first resource from the returned array is used, as the type icon.
            int[] res = JobTypeResources.getJobTypeResources(entity.getType());
            typeName.setText(entity.getTypeName());
            img.setImageResource(res[0]);
        }

        public View getView() {
            return itemView;
        }
    }
}
