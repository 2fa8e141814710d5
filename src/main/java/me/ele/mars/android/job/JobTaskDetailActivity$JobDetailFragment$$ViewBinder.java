/*
 * Connects the detail fragment's view fields to the views of its inflated layout, and later drops
 * those references. bind walks a fixed list of layout ids. For each id it looks the view up in the
 * source view through the finder, casts it to the matching field's type and stores it on the
 * target. unbind sets the same fields back to null. bind must run after the layout is inflated,
 * because every lookup is required; unbind only clears references and touches no views.
 */
package me.ele.mars.android.job;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import me.ele.mars.R;

/**
 * The type bound T is the fragment class, so this binder can write its protected fields directly.
 * It keeps no state of its own, so one instance can bind any number of targets in turn.
 */
public class JobTaskDetailActivity$JobDetailFragment$$ViewBinder<T extends me.ele.mars.android.job.JobTaskDetailActivity.JobDetailFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view returned by inflate in the fragment's onCreateView. The single local
     * view is reused for each lookup. Each pair of lines first finds the view by id and then
     * assigns it, so an exception stops binding partway with the earlier fields already set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id has no view
        // under source. Every one of these ids must therefore exist in the fragment layout,
        // including the sections the fragment later hides with GONE.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mState'");
        // castView converts the view to the declared field type, here TextView. If the layout
        // holds a different view class at this id, the cast fails and the message carries the same
        // field description.
        target.mState = finder.castView(view, R.id.tv_status, "field 'mState'");
        view = finder.findRequiredView(source, R.id.tv_job_type, "field 'tvJobType'");
        target.tvJobType = finder.castView(view, R.id.tv_job_type, "field 'tvJobType'");
        view = finder.findRequiredView(source, R.id.tv_balance_type, "field 'tvBalanceType'");
        target.tvBalanceType = finder.castView(view, R.id.tv_balance_type, "field 'tvBalanceType'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
        view = finder.findRequiredView(source, R.id.tv_sexy, "field 'tvSexy'");
        target.tvSexy = finder.castView(view, R.id.tv_sexy, "field 'tvSexy'");
        view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
        target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
        view = finder.findRequiredView(source, R.id.tv_job_address, "field 'tvJobAddress'");
        target.tvJobAddress = finder.castView(view, R.id.tv_job_address, "field 'tvJobAddress'");
        view = finder.findRequiredView(source, R.id.tv_job_time, "field 'tvJobTime'");
        target.tvJobTime = finder.castView(view, R.id.tv_job_time, "field 'tvJobTime'");
        view = finder.findRequiredView(source, R.id.tv_job_content, "field 'tvJobContent'");
        target.tvJobContent = finder.castView(view, R.id.tv_job_content, "field 'tvJobContent'");
        view = finder.findRequiredView(source, R.id.ll_job_content, "field 'llJobContent'");
        target.llJobContent = finder.castView(view, R.id.ll_job_content, "field 'llJobContent'");
        view = finder.findRequiredView(source, R.id.tv_job_remark, "field 'tvJobRemark'");
        target.tvJobRemark = finder.castView(view, R.id.tv_job_remark, "field 'tvJobRemark'");
        view = finder.findRequiredView(source, R.id.ll_job_remark, "field 'llJobRemark'");
        target.llJobRemark = finder.castView(view, R.id.ll_job_remark, "field 'llJobRemark'");
        view = finder.findRequiredView(source, R.id.tv_job_contact, "field 'tvJobContact'");
        target.tvJobContact = finder.castView(view, R.id.tv_job_contact, "field 'tvJobContact'");
        // rv_call, rv_item, rv_share and the other rv_ ids hold RippleView instances, and the
        // fragment attaches its button completion listeners to them.
        view = finder.findRequiredView(source, R.id.rv_call, "field 'rvCall'");
        target.rvCall = finder.castView(view, R.id.rv_call, "field 'rvCall'");
        view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'");
        target.ivCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'");
        view = finder.findRequiredView(source, R.id.tv_publisher_name, "field 'tvPublisherName'");
        target.tvPublisherName = finder.castView(view, R.id.tv_publisher_name, "field 'tvPublisherName'");
        view = finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'");
        target.rvItem = finder.castView(view, R.id.rv_item, "field 'rvItem'");
        // The collapsing toolbar and the toolbar are looked up under the same source as the
        // content views, so both must live in the fragment layout.
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.rv_share, "field 'rvShare'");
        target.rvShare = finder.castView(view, R.id.rv_share, "field 'rvShare'");
        view = finder.findRequiredView(source, R.id.rv_report, "field 'rvReport'");
        target.rvReport = finder.castView(view, R.id.rv_report, "field 'rvReport'");
        view = finder.findRequiredView(source, R.id.rv_operator, "field 'rvOperator'");
        target.rvOperator = finder.castView(view, R.id.rv_operator, "field 'rvOperator'");
        view = finder.findRequiredView(source, R.id.tv_operator, "field 'tvOperator'");
        target.tvOperator = finder.castView(view, R.id.tv_operator, "field 'tvOperator'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
        // ivDivider is declared as a plain View, so the found view is assigned without castView;
        // line is handled the same way further down.
        target.ivDivider = view;
        view = finder.findRequiredView(source, R.id.rv_job_address, "field 'rvJobAddress'");
        target.rvJobAddress = finder.castView(view, R.id.rv_job_address, "field 'rvJobAddress'");
        view = finder.findRequiredView(source, R.id.ll_sexy, "field 'llSexy'");
        target.llSexy = finder.castView(view, R.id.ll_sexy, "field 'llSexy'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
        target.llDefault = finder.castView(view, R.id.ll_default, "field 'llDefault'");
        view = finder.findRequiredView(source, R.id.ll_app_register, "field 'llAppRegister'");
        target.llAppRegister = finder.castView(view, R.id.ll_app_register, "field 'llAppRegister'");
        view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
        target.tvAppName = finder.castView(view, R.id.tv_app_name, "field 'tvAppName'");
        view = finder.findRequiredView(source, R.id.tv_activity_des, "field 'tvActivityDes'");
        target.tvActivityDes = finder.castView(view, R.id.tv_activity_des, "field 'tvActivityDes'");
        view = finder.findRequiredView(source, R.id.tv_app_des, "field 'tvAppDes'");
        target.tvAppDes = finder.castView(view, R.id.tv_app_des, "field 'tvAppDes'");
    }

    /**
     * Clears each field that bind set, so the fragment stops referencing the old view tree. Any
     * fragment code that reads these fields after this call sees null, so callbacks that run later
     * must not touch them.
     */
    @Override public void unbind(T target) {
        target.mState = null;
        target.tvJobType = null;
        target.tvBalanceType = null;
        target.tvPayType = null;
        target.tvSexy = null;
        target.tvSalary = null;
        target.tvJobAddress = null;
        target.tvJobTime = null;
        target.tvJobContent = null;
        target.llJobContent = null;
        target.tvJobRemark = null;
        target.llJobRemark = null;
        target.tvJobContact = null;
        target.rvCall = null;
        target.ivCompanyLogo = null;
        target.tvPublisherName = null;
        target.rvItem = null;
        target.collapsingToolbar = null;
        target.toolBar = null;
        target.rvShare = null;
        target.rvReport = null;
        target.rvOperator = null;
        target.tvOperator = null;
        target.tvEndTime = null;
        target.ivDivider = null;
        target.rvJobAddress = null;
        target.llSexy = null;
        target.line = null;
        target.llDefault = null;
        target.llAppRegister = null;
        target.tvAppName = null;
        target.tvActivityDes = null;
        target.tvAppDes = null;
    }
}
