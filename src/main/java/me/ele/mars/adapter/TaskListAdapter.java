/*
 * Shows a merchant's task list. getView reuses or inflates a row, and bindView fills it from the
 * task model. bindStatus picks the badge and icon depending on whether the task is published, and
 * the divider hides on the final row. Each bind attaches a new TaskListClickListener that holds
 * the row's task; when the ripple finishes, it calls openDetail to start the detail activity with
 * that task's id. The adapter's context must be a BaseActivity for that cast to succeed.
 */
package me.ele.mars.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseDataAdapter;
import me.ele.mars.model.TaskByMerchantModel;
import me.ele.mars.model.enums.TaskStatus;
import me.ele.mars.util.JobTypeResources;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.ViewFinder;

public class TaskListAdapter extends BaseDataAdapter<TaskByMerchantModel.DataEntity.TaskListEntity> {

    public TaskListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_item_job_state, null);
        }
        // Binding runs on every call because a recycled row still shows the previous task.
        bindView(position, convertView);
        return convertView;
    }

    private void bindView(int position, View convertView) {
        RippleView rippleView = ViewFinder.findViewWithCache(convertView, R.id.rv_item);
        ImageView imageView = ViewFinder.findViewWithCache(convertView, R.id.iv_img);
        TextView typeName = ViewFinder.findViewWithCache(convertView, R.id.tv_typename);
        TextView title = ViewFinder.findViewWithCache(convertView, R.id.tv_title);
        TextView taskStatus = ViewFinder.findViewWithCache(convertView, R.id.tv_status);
        TextView merchantName = ViewFinder.findViewWithCache(convertView, R.id.tv_name);
        TextView balance = ViewFinder.findViewWithCache(convertView, R.id.tv_balance);
        TextView areaName = ViewFinder.findViewWithCache(convertView, R.id.tv_local);
        TextView balanceTypeName = ViewFinder.findViewWithCache(convertView, R.id.tv_type);
        TextView headcount = ViewFinder.findViewWithCache(convertView, R.id.tv_num);
        View lineView = ViewFinder.findViewWithCache(convertView, R.id.line);
        TaskByMerchantModel.DataEntity.TaskListEntity model = getItem(position);
        // A null item leaves the row's previous text, listener, status and divider as they were.
        if (model != null) {
            title.setText(model.getTitle());
            merchantName.setText(model.getMerchantName());
            areaName.setText(model.getAreaName());
            balanceTypeName.setText(model.getBalanceTypeName());
            headcount.setText(String.valueOf(model.getHeadcount()));

            // The size span gets the range 0 to the balance length, so it covers only the amount.
            // Example: with balance "80" and unit "/day", the range is 0 to 2 and the unit text
            // lies outside it.
            balance.setText(TextHelper.applySizeSpan(model.getBalance() + model
                    .getBalanceUnitName(), 0, model.getBalance().length(), ResourceUtils
                    .getDimensionPixelSize(R.dimen.font_size_normal), true));
            // The listener is replaced on every bind, so a tap always opens the task this recycled
            // row is showing now.
            rippleView.setOnRippleCompleteListener(TaskListClickListener.create(this, model));
            bindStatus(imageView, typeName, taskStatus, model);
            setDividerVisibility(position, lineView);
        }
    }

    void openDetail(TaskByMerchantModel.DataEntity.TaskListEntity model, RippleView rippleView) {
        Bundle bundle = new Bundle();
        // The task id is passed as a string under the "data" key.
        bundle.putString("data", String.valueOf(model.getId()));
        ((BaseActivity) context).startActivity(JobTaskDetailActivity.class, bundle);
    }

    private void bindStatus(ImageView imageView, TextView typeName, TextView textStateView, TaskByMerchantModel.DataEntity.TaskListEntity model) {
        // Only the first entry of the array for this task type is used, as the icon of a published
        // task.
        int[] number = JobTypeResources.getJobTypeResources(model.getType());
        // Calling equals on the constant allows a null status, which falls into the
        // enrollment-ended branch.
        if (TaskStatus.PUBLISH.equals(model.getStatus())){
            textStateView.setText(R.string.status_publish);
            textStateView.setBackgroundResource(R.drawable.shape_rec_orange);
            imageView.setImageResource(number[0]);
        } else {
            textStateView.setText(R.string.status_enrollend);
            textStateView.setBackgroundResource(R.drawable.shape_rec_gray);
            imageView.setImageResource(R.drawable.shape_circle_no);
        }
        typeName.setText(model.getTypeName());
    }

    private void setDividerVisibility(int position, View lineView) {
        // Example: with 4 tasks only position 3 hides the divider. Both branches set visibility
        // because recycled rows keep their earlier state.
        if (position == getCount() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
