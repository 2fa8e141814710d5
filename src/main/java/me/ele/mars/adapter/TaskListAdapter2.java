/*
 * Renders a task list in which each non-null entity becomes a job row and each null entry becomes
 * a blank spacer row of bottom_tab_height. A job row shows title, merchant, area and distance, the
 * balance with its number resized, headcount and a type icon. Each bind attaches a
 * JobItemClickListener holding that entity, which calls onJobClick once the ripple finishes.
 * onJobClick records a tracking event and opens JobTaskDetailActivity with the task id, so the
 * adapter's context must be a BaseActivity.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.JobTypeResources;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.ViewFinder;

public class TaskListAdapter2 extends BaseDataAdapter<TaskListModel.DataEntity.TaskListEntity> {

    private static final int TYPE_SPACER = 0;
    private static final int TYPE_ITEM = 1;

    public TaskListAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // The type decides the branch because spacer positions hold a null entity, which
        // getJobView cannot bind.
        int type = getItemViewType(position);
        TaskListModel.DataEntity.TaskListEntity entity = getItem(position);
        switch (type) {
            case TYPE_ITEM:
                view = getJobView(position, convertView, entity);
                break;
            case TYPE_SPACER:
                view = createSpacerView(convertView);
                break;
            // getItemViewType only returns 0 or 1, so this branch mirrors the item case.
            default:
                view = getJobView(position, convertView, entity);
                break;
        }

        return view;
    }

    @NonNull
    private View createSpacerView(View convertView) {
        // Recycling is split by view type, so a non-null convertView here is an earlier spacer and
        // is reused as it is.
        if (convertView == null) {
            convertView = new View(context);
            convertView.setLayoutParams(
                    new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ResourceUtils.getDimensionPixelSize(R.dimen.bottom_tab_height)));
        }
        return convertView;
    }

    private View getJobView(int position, View convertView, TaskListModel.DataEntity.TaskListEntity entity) {
        // 1. Inflate if not recycled
        if (convertView == null) {
            // With a null parent, the root layout_ attributes of lv_item_job are not applied.
            convertView = inflater.inflate(R.layout.lv_item_job, null);
        }
        // 2. Find views
        ImageView typeImageView = ViewFinder.findViewWithCache(convertView, R.id.iv_img);
        TextView typeTextView = ViewFinder.findViewWithCache(convertView, R.id.tv_typename);
        TextView contentTextView = ViewFinder.findViewWithCache(convertView, R.id.tv_balance);
        TextView taskTitleView = ViewFinder.findViewWithCache(convertView, R.id.tv_title);
        TextView taskMerchantView = ViewFinder.findViewWithCache(convertView, R.id.tv_name);
        TextView jobTimeView = ViewFinder.findViewWithCache(convertView, R.id.tv_local);
        TextView taskDescView = ViewFinder.findViewWithCache(convertView, R.id.tv_type);
        TextView taskCountView = ViewFinder.findViewWithCache(convertView, R.id.tv_num);
        RippleView rippleView = ViewFinder.findViewWithCache(convertView, R.id.rv_item);
        View divider = ViewFinder.findViewWithCache(convertView, R.id.line);
        // 3. Bind content
        taskTitleView.setText(entity.getTitle());
        taskMerchantView.setText(entity.getMerchantName());

        StringBuilder sb = new StringBuilder();
        sb.append(entity.getAreaName());
        // The distance must be a whole-number string, because Long.parseLong throws
        // NumberFormatException otherwise. A null distance leaves only the area name.
        if (entity.getDistance() != null) {
            sb.append(" ").append(ResourceUtils.getString(R.string.job_distance)).append(TextHelper.formatDistance(Long.parseLong(entity.getDistance())));
        }
        jobTimeView.setText(sb.toString());
        taskDescView.setText(entity.getBalanceTypeName());
        // A headcount of 9999 or more shows the no_limit text; for example 10000 shows that text,
        // while 12 shows "12".
        taskCountView.setText(entity.getHeadcount() >= 9999 ?
                ResourceUtils.getString(R.string.no_limit) : String.valueOf(entity.getHeadcount()));

        // The size span runs from index 0 to numberPart.length() and so covers only the number.
        // For a numberPart of "150" it spans the first three characters, leaving the space and the
        // unit name outside it.
        String numberPart = TextHelper.trimTrailingZeros(entity.getBalance());
        contentTextView.setText(
                TextHelper.applySizeSpan(numberPart + " " + entity.getBalanceUnitName(), 0, numberPart.length(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.font_size_16), true));
        // 4. Bind interactions
        rippleView.setOnRippleCompleteListener(JobItemClickListener.create(TaskListAdapter2.this, entity));
        // 5. Bind styles
        bindTypeInfo(entity, typeImageView, typeTextView);
        updateDividerVisibility(position, divider);

        return convertView;
    }

    /**
     * Package-private so that JobItemClickListener can call it. The cast requires the adapter's
     * context to be a BaseActivity.
     */
    void onJobClick(TaskListModel.DataEntity.TaskListEntity entity, RippleView rv) {
        // 追踪任务列表点击事件
        TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2486), null);
        // 点击
        Bundle data = new Bundle();
        // The task id travels as a string under the "data" key.
        data.putString("data", String.valueOf(entity.getId()));
        ((BaseActivity) context).startActivity(JobTaskDetailActivity.class, data);
    }

    // Update Divider Visibility
    private void updateDividerVisibility(int position, View divider) {
        // Hide if
        // 1. Is last item
        // 2. LoadMore when last item is spacer
        boolean isHidden = position == getCount() - 1 ||
                (getItem(getCount() - 1) == null && position == getCount() - 2);
        // With 6 entries whose last one is a null spacer, positions 4 and 5 hide the divider, so
        // the last job row has none above the spacer; with 6 job rows, only position 5 hides it.
        divider.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    // Bind type (icon, text, etc.) information
    private void bindTypeInfo(TaskListModel.DataEntity.TaskListEntity entity, ImageView typeImageView, TextView typeTextView) {
        // Only element 0 of the resource array, the icon, is used; the label comes from the
        // entity's type name.
        int[] typeRes = JobTypeResources.getJobTypeResources(entity.getType());
        typeTextView.setText(entity.getTypeName());
        typeImageView.setImageResource(typeRes[0]);
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries render as spacers and every other entry as a job row.
        return getItems().get(position) == null ? TYPE_SPACER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, so ListView keeps
        // separate recycle pools for spacers and job rows.
        return 2;
    }
}
