/*
 * Binds one task to a ripple-complete callback, so the adapter opens that task's detail screen
 * once the ripple animation ends.
 */
package me.ele.mars.adapter;

import com.andexert.library.RippleView;

import me.ele.mars.model.TaskByMerchantModel;

final class TaskListClickListener implements RippleView.OnRippleCompleteListener {
    private final TaskListAdapter adapter;
    private final TaskByMerchantModel.DataEntity.TaskListEntity entity;

    private TaskListClickListener(TaskListAdapter adapter, TaskByMerchantModel.DataEntity.TaskListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    private static RippleView.OnRippleCompleteListener createBound(TaskListAdapter adapter, TaskByMerchantModel.DataEntity.TaskListEntity entity) {
        return new TaskListClickListener(adapter, entity);
    }

    /**
     * Returns a new instance on each call, so each bound row's listener carries its own task.
     */
    public static RippleView.OnRippleCompleteListener create(TaskListAdapter adapter, TaskByMerchantModel.DataEntity.TaskListEntity entity) {
        return new TaskListClickListener(adapter, entity);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Passes the task captured at bind time, not whatever the row shows later.
        adapter.openDetail(entity, rippleView);
    }
}
