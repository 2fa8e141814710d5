/*
 * Wires the six header views into a HeaderViewHolder by resource id and clears them again. The
 * holder's constructor triggers bind through ButterKnife.bind, passing the inflated item_task_info
 * view as the source. unbind releases the same six fields.
 */
package me.ele.mars.android.me;

import android.view.View;

import butterknife.ButterKnife;

import me.ele.mars.R;

public class FeedbackDetailActivity$FeedbackDetailFragment$HeaderViewHolder$$ViewBinder<T extends FeedbackDetailActivity.FeedbackDetailFragment.HeaderViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks a view up by id and then casts it to the field's declared type. The
        // quoted field name appears in the library's error if a required id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.tv_task_name, "field 'mTvTaskName'");
        target.mTvTaskName = finder.castView(view, R.id.tv_task_name, "field 'mTvTaskName'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvTaskInfo'");
        target.mTvTaskInfo = finder.castView(view, R.id.tv_info, "field 'mTvTaskInfo'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTaskTime'");
        target.mTvTaskTime = finder.castView(view, R.id.tv_time, "field 'mTvTaskTime'");
        view = finder.findRequiredView(source, R.id.tv_typename, "field 'mTvTypeName'");
        target.mTvTypeName = finder.castView(view, R.id.tv_typename, "field 'mTvTypeName'");
        view = finder.findRequiredView(source, R.id.iv_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.iv_img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.rv_item, "field 'mRvItem'");
        target.mRvItem = finder.castView(view, R.id.rv_item, "field 'mRvItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the holder's references to views from the inflated
        // header.
        target.mTvTaskName = null;
        target.mTvTaskInfo = null;
        target.mTvTaskTime = null;
        target.mTvTypeName = null;
        target.mImg = null;
        target.mRvItem = null;
    }
}
