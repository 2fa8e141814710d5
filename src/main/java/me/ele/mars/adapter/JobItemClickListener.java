/*
 * Ripple-completion callback for a job row: once the ripple animation on a row finishes, it hands
 * the bound task entity and the RippleView to TaskListAdapter2.onJobClick. Instances come only
 * from create, because the constructor is private.
 */
package me.ele.mars.adapter;

import com.andexert.library.RippleView;

import me.ele.mars.model.TaskListModel;

final class JobItemClickListener implements RippleView.OnRippleCompleteListener {

    private final TaskListAdapter2 adapter;
    private final TaskListModel.DataEntity.TaskListEntity entity;

    private JobItemClickListener(TaskListAdapter2 adapter, TaskListModel.DataEntity.TaskListEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public static RippleView.OnRippleCompleteListener create(TaskListAdapter2 adapter, TaskListModel.DataEntity.TaskListEntity entity) {
        return new JobItemClickListener(adapter, entity);
    }

    @Override
    public void onComplete(RippleView rv) {
        adapter.onJobClick(entity, rv);
    }
}
