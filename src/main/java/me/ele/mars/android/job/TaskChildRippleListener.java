/*
 * Ties one task list entry to a ripple view so that, once the ripple animation finishes, the row's
 * view holder receives onItemClick with that entry and the tapped view. Each listener keeps the
 * holder and entity given to create for its whole life, so a different entry needs a new listener.
 */
package me.ele.mars.android.job;

import com.andexert.library.RippleView;

import me.ele.mars.model.TaskListModel;

final class TaskChildRippleListener implements RippleView.OnRippleCompleteListener {
    private final RecommendFragment.ChildViewHolder holder;
    private final TaskListModel.DataEntity.TaskListEntity entity;

    private TaskChildRippleListener(RecommendFragment.ChildViewHolder childViewHolder, TaskListModel.DataEntity.TaskListEntity taskListEntity) {
        this.holder = childViewHolder;
        this.entity = taskListEntity;
    }

    public static RippleView.OnRippleCompleteListener create(RecommendFragment.ChildViewHolder childViewHolder, TaskListModel.DataEntity.TaskListEntity taskListEntity) {
        return new TaskChildRippleListener(childViewHolder, taskListEntity);
    }

    private static RippleView.OnRippleCompleteListener newInstance(RecommendFragment.ChildViewHolder childViewHolder, TaskListModel.DataEntity.TaskListEntity taskListEntity) {
        return new TaskChildRippleListener(childViewHolder, taskListEntity);
    }

    @Override
    public void onComplete(RippleView view) {
        // Entity first, view second; the holder decides what the click does.
        this.holder.onItemClick(this.entity, view);
    }
}
