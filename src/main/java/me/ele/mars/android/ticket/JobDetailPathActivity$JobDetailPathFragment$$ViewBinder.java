/*
 * Attaches the fragment's title bar, work-path list and bottom action bar views to its fields, and
 * detaches them. bind resolves each of the eight ids under source as a required view of the
 * field's type; unbind nulls those eight fields, and the fragment triggers it from onDestroyView.
 */
package me.ele.mars.android.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;
import me.ele.mars.view.SupportMapListView;

public class JobDetailPathActivity$JobDetailPathFragment$$ViewBinder<T extends JobDetailPathActivity.JobDetailPathFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.rv_back, "field 'mBack'"), R.id.rv_back, "field 'mBack'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'"), R.id.tv_title, "field 'mTitle'");
        // lv_work_path must be a SupportMapListView, since the fragment adds header and footer
        // rows to it and calls setScrollEnable on it.
        target.mWorkPath = finder.castView((View) finder.findRequiredView(source, R.id.lv_work_path, "field 'mWorkPath'"), R.id.lv_work_path, "field 'mWorkPath'");
        target.tvLeft = finder.castView((View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
        // rv_left and rv_right are the two action buttons, and tv_left and tv_right carry their
        // labels; ll_bottom is hidden as a whole when the ticket has no action.
        target.rvLeft = finder.castView((View) finder.findRequiredView(source, R.id.rv_left, "field 'rvLeft'"), R.id.rv_left, "field 'rvLeft'");
        target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.rvRight = finder.castView((View) finder.findRequiredView(source, R.id.rv_right, "field 'rvRight'"), R.id.rv_right, "field 'rvRight'");
        target.llBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    }

    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.mWorkPath = null;
        target.tvLeft = null;
        target.rvLeft = null;
        target.tvRight = null;
        target.rvRight = null;
        target.llBottom = null;
    }
}
