/*
 * Shows the detail of one part-time job, opened either by ticket id or by task id, and runs the
 * actions a user can take on it. JobDetailActivity only hands its Bundle to a JobDetailFragment,
 * which reads the id, list position and mode flag from it, starts a loader for the detail and
 * binds the returned task and merchant data to its views. bindActions wires the bottom buttons
 * from the ticket Status or the task's enrolling state, and each click starts another loader under
 * its own request code. handleResponse gets every loader result by that code, shows toasts, posts
 * TicketStatusChangedEvent, starts or stops TrackService and mostly finishes the activity.
 */
package me.ele.mars.android.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.android.me.AdditionalInfoActivity;
import me.ele.mars.android.me.MyWorkActivity;
import me.ele.mars.android.me.UserCommentActivity;
import me.ele.mars.api.ApiPaths;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageTitle;
import me.ele.mars.event.BaseEvent;
import me.ele.mars.event.CommentSuccessEvent;
import me.ele.mars.event.LoginEvent;
import me.ele.mars.event.TicketStatusChangedEvent;
import me.ele.mars.loader.AcceptTicketLoader;
import me.ele.mars.loader.EnrollTaskLoader;
import me.ele.mars.loader.FinishTicketLoader;
import me.ele.mars.loader.JobDetailLoaderByTask;
import me.ele.mars.loader.JobDetailLoaderByTicket;
import me.ele.mars.loader.RejectTicketLoader;
import me.ele.mars.loader.StartTicketLoader;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.JobDetailModelByTask;
import me.ele.mars.model.JobDetailModelByTicket;
import me.ele.mars.model.LocationModle;
import me.ele.mars.model.MerchantExtEntity;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.TModel;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.enums.Status;
import me.ele.mars.model.enums.TaskStatus;
import me.ele.mars.model.request.EnrollTaskParams;
import me.ele.mars.model.request.TicketParams;
import me.ele.mars.service.TrackService;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.PreferenceUtils;
import me.ele.mars.util.ResUtils;
import me.ele.mars.util.ServiceUtils;
import me.ele.mars.util.SpanUtils;
import me.ele.mars.util.ToastUtils;

import retrofit.Response;

public class JobDetailActivity extends BaseActivity {
    /**
     * Held from setArguments until showFragment, so setArguments must run first or the fragment
     * gets a null Bundle and onCreateView fails on getArguments().
     */
    private Bundle arguments;

    @Override
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void showFragment() {
        // A new fragment is built on each call, and it shares the same Bundle instance, not a copy
        // made here.
        JobDetailFragment fragment = new JobDetailFragment();
        fragment.setArguments(arguments);
        addFragment(R.id.container, fragment, false);
    }

    @PageTitle(value = "岗位详情")
    public static class JobDetailFragment extends LoadFragment {

        /**
         * These codes serve both as loader ids in onCreateLoader and as requestCode in
         * handleResponse. Codes 3 to 6 all fall into handleResponse's final else branch, so a new
         * ticket action needs a code that is neither 1 nor 2.
         */
        private final static int REQUEST_LOAD_DETAIL = 1;
        private final static int REQUEST_ENROLL = 2;
        private final static int REQUEST_ACCEPT = 3;
        private final static int REQUEST_REJECT = 4;
        private final static int REQUEST_START = 5;
        private final static int REQUEST_FINISH = 6;
        /**
         * Holds a ticket id when useTicketId is true and a task id otherwise. It picks the detail
         * URL in onCreateLoader, and the comment action parses it with Integer.parseInt, so in
         * ticket mode it must be numeric.
         */
        private String jobDataId;
        private boolean useTicketId;
        /**
         * List position of this job, sent back in TicketStatusChangedEvent and to the comment
         * screen so the caller can find the matching row.
         */
        private int position;

        private CollapsingToolbarLayout toolbarLayout;

        private TextView addressView;
        private TextView timeView;
        private TextView contentView;
        private TextView contactView;
        private TextView typeView;
        private TextView balanceTypeView;
        private TextView payTypeView;
        private TextView sexView;
        private TextView salaryView;
        private TextView enrollCountView;
        private TextView publisherView;
        private TextView endTimeView;
        private TextView leftView;
        private TextView rightView;
        private TextView remarkView;
        private TextView statusView;
        private ImageView logoView;

        private LinearLayout contentLayout;
        private LinearLayout remarkLayout;

        private RippleView callRipple;
        private RippleView itemRipple;
        private RippleView leftRipple;
        private RippleView rightRipple;
        /**
         * Null until a successful detail load. The start handling in handleResponse reads its
         * serial id, which relies on start only being reachable from buttons bound after that
         * load.
         */
        private TModel task;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // All three keys come from the Bundle the activity passed on. A missing "position"
            // reads as 0 and a missing "isUseTicketId" as false, which selects task mode.
            jobDataId = getArguments().getString("data");
            position = getArguments().getInt("position");
            useTicketId = getArguments().getBoolean("isUseTicketId");
            return inflater.inflate(R.layout.fragment_job_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            toolbar = (Toolbar) view.findViewById(R.id.toolBar);
            toolbar.inflateMenu(R.menu.menu_job_detail);
            // onReportMenuClick always returns false, so the menu item is never reported as
            // consumed.
            toolbar.setOnMenuItemClickListener(this::onReportMenuClick);
            bindViews(view);

            toolbar = (Toolbar) view.findViewById(R.id.toolBar);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            toolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(this::onBackClicked);
            callRipple = (RippleView) view.findViewById(R.id.rv_call);
            itemRipple = (RippleView) view.findViewById(R.id.rv_item);
            leftRipple = (RippleView) view.findViewById(R.id.rv_left);
            rightRipple = (RippleView) view.findViewById(R.id.rv_right);
        }

        private boolean onReportMenuClick(MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.action_report) {
                // Reporting needs a logged-in user. Otherwise the login screen opens, and the
                // report screen gets the same id string under "data".
                if (!UserManager.getInstance().isLogin()) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", jobDataId);
                    openActivity(ReportTaskActivity.class, bundle);
                }
            }
            return false;
        }

        private void onBackClicked(View view) {
            goBack();
        }

        private void bindViews(View view) {
            addressView = (TextView) view.findViewById(R.id.tv_job_address);
            timeView = (TextView) view.findViewById(R.id.tv_job_time);
            contentView = (TextView) view.findViewById(R.id.tv_job_content);
            remarkView = (TextView) view.findViewById(R.id.tv_job_remark);
            contactView = (TextView) view.findViewById(R.id.tv_job_contact);
            typeView = (TextView) view.findViewById(R.id.tv_job_type);
            balanceTypeView = (TextView) view.findViewById(R.id.tv_balance_type);
            payTypeView = (TextView) view.findViewById(R.id.tv_pay_type);
            sexView = (TextView) view.findViewById(R.id.tv_sexy);
            salaryView = (TextView) view.findViewById(R.id.tv_salary);
            enrollCountView = (TextView) view.findViewById(R.id.tv_cur_enroll);
            publisherView = (TextView) view.findViewById(R.id.tv_publisher_name);
            endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
            leftView = (TextView) view.findViewById(R.id.tv_left);
            rightView = (TextView) view.findViewById(R.id.tv_right);
            logoView = (ImageView) view.findViewById(R.id.iv_company_logo);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_job_content);
            remarkLayout = (LinearLayout) view.findViewById(R.id.ll_job_remark);
        }

        /**
         * Each span runs from 0 to the name's length within the formatted string. For example, a
         * 4-character company name styles the first 4 characters of the first formatted line.
         */
        private void setTitleText(String companyName, String jobName) {
            statusView.setText(SpanUtils.spanText(ResUtils.getContext().getString(R.string.jobdetail_com, companyName), 0, companyName.length()));
            statusView.append(SpanUtils.spanText(ResUtils.getContext().getString(R.string.jobdetail_job, jobName), 0, jobName.length()));
        }

        @Override
        protected void loadData() {
            // loadData, onRetry and onLoginEvent run the same two steps: show the loading state,
            // then restart the detail loader.
            showLoading();
            startLoader(REQUEST_LOAD_DETAIL, null, this);
        }

        @Override
        protected void onRetry(BaseEvent event) {
            showLoading();
            startLoader(REQUEST_LOAD_DETAIL, null, this);
        }

        @Override
        protected void handleResponse(int requestCode, Response response) {
            // The body cast below must match the loader chosen in onCreateLoader. Both go by
            // useTicketId, so the flag must not change between the request and the response.
            if (requestCode == REQUEST_LOAD_DETAIL) {
                hideLoading();
                if (useTicketId) {
                    JobDetailModelByTicket jobDetailModel = (JobDetailModelByTicket) response.body();
                    if (jobDetailModel == null || !jobDetailModel.isSuccess()) {
                        // A null body shows the generic request_error string, and a failed model
                        // shows its own msg. Either way the activity closes, because there is no
                        // detail to show.
                        ToastUtils.show(jobDetailModel == null ? ResUtils.getString(R.string.request_error) : jobDetailModel.msg);
                        activity.finish();
                    } else {
                        task = jobDetailModel.getData().getTask();
                        bindTaskData(jobDetailModel.getData());
                    }
                } else {
                    JobDetailModelByTask jobDetailModel = (JobDetailModelByTask) response.body();
                    if (jobDetailModel == null || !jobDetailModel.isSuccess()) {
                        ToastUtils.show(jobDetailModel == null ? ResUtils.getString(R.string.request_error) : jobDetailModel.msg);
                        activity.finish();
                    } else {
                        task = jobDetailModel.getData().getTask();
                        bindTaskData(jobDetailModel.getData());
                    }
                }
            } else if (requestCode == REQUEST_ENROLL) {
                // The dialog was shown in onEnrollClick before this loader started. A successful
                // enroll closes the screen, while a failure only toasts and leaves the user on it.
                progressDialog.dismiss();
                BaseModel model = (BaseModel) response.body();
                if (model != null && model.isSuccess()) {
                    ToastUtils.show("报名成功");
                    activity.finish();
                } else {
                    ToastUtils.show(model == null ? "报名失败" : model.msg);
                }
            } else {
                // Handles codes 3 to 6 (accept, reject, start, finish). The dialog dismissed here
                // was shown in onCreateLoader.
                progressDialog.dismiss();
                TicketStatusModel ticketStatusModel = (TicketStatusModel) response.body();
                if (ticketStatusModel == null || !ticketStatusModel.isSuccess()) {
                    ToastUtils.show(ticketStatusModel == null ? ResUtils.getString(R.string.request_error) : ticketStatusModel.msg);
                } else {
                    // The event is posted and the tracking service is touched only when the reply
                    // carries a status. The activity still finishes on any successful reply, even
                    // when that status is null.
                    if (ticketStatusModel.getData().getStatus() != null) {
                        EventBus.getDefault().post(new TicketStatusChangedEvent(position, ticketStatusModel.getData().getStatus()));
                        if (requestCode == REQUEST_START) {
                            // Start saves the task's serial id before launching TrackService.
                            // Finish stops the service only if isServiceRunning reports it by
                            // class name.
                            PreferenceUtils.saveSerialId(task.getSerialId());
                            Intent trackIntent = new Intent(activity, TrackService.class);
                            ServiceUtils.startService(activity, trackIntent);
                        } else if (requestCode == REQUEST_FINISH) {
                            if (ServiceUtils.isServiceRunning(getActivity(), TrackService.class.getName())) {
                                Intent trackIntent = new Intent(activity, TrackService.class);
                                ServiceUtils.stopService(activity, trackIntent);
                            }
                        }
                    }
                    activity.finish();
                }
            }
        }

        /**
         * Two overloads exist because the ticket and task replies have separate DataEntity types.
         * Both reduce to the same task and merchant pair for bindData.
         */
        private void bindTaskData(JobDetailModelByTask.DataEntity data) {
            bindData(data.getTask(), data.getMerchantExt());
        }

        private void bindTaskData(JobDetailModelByTicket.DataEntity data) {
            bindData(data.getTask(), data.getMerchantExt());
        }

        /**
         * Fills every text field from the model and then wires the three ripples. The call and
         * company listeners capture this model and entity, so a later reload rebinds them with
         * fresh data.
         */
        private void bindData(TModel model, final MerchantExtEntity neededEntity) {
            toolbarLayout.setTitle(model.getTitle());
            CommonUtils.setText(sexView, model.getSexTypeName());
            // Built by string concatenation. For example, a count of 3 enrolled against a
            // headcount of 10 shows as "3/10".
            CommonUtils.setText(salaryView, model.getBalance() + model.getBalanceUnitName());
            CommonUtils.setText(enrollCountView, model.getEnrollHeadcount() + "/" + model.getHeadcount());
            CommonUtils.setText(addressView, model.getAddressText());
            CommonUtils.setText(timeView, model.getJobTime());
            CommonUtils.setText(publisherView, model.getMerchantName());
            CommonUtils.setText(typeView, model.getTypeName());
            CommonUtils.setText(balanceTypeView, model.getBalanceTypeName());
            CommonUtils.setText(contactView, model.getContactName());
            CommonUtils.setText(payTypeView, model.getPaymentCategoryName());

            // An empty description or content hides its whole section instead of showing a blank
            // field. Nothing sets a section back to visible, so a later reload with text keeps it
            // hidden.
            if (CommonUtils.isEmpty(model.getDescription())) {
                remarkLayout.setVisibility(View.GONE);
            } else {
                CommonUtils.setText(remarkView, model.getDescription());
            }

            if (CommonUtils.isEmpty(model.getContent())) {
                contentLayout.setVisibility(View.GONE);
            } else {
                CommonUtils.setText(contentView, model.getContent());
            }

            // The logo is loaded from the merchant's image hash, used directly as Glide's load
            // source.
            Glide.with(activity)
                    .load(neededEntity.getImageHash())
                    .into(logoView);

            bindActions(model);
            // Opening the company page needs no login, but calling the contact goes through
            // callContact, which sends a logged-out user to the login screen first.
            itemRipple.setOnRippleCompleteListener(rippleView -> openCompany(neededEntity, rippleView));

            callRipple.setOnRippleCompleteListener(rippleView -> callContact(model, rippleView));
        }

        private void openCompany(MerchantExtEntity entity, RippleView rippleView) {
            Bundle bundle = new Bundle();
            bundle.putInt("data", entity.getMerchantId());
            openActivity(CompanyDetailActivity.class, bundle);
        }

        private void callContact(TModel model, RippleView rippleView) {
            if (!UserManager.getInstance().isLogin()) {
                openActivity(LoginActivity.class);
            } else {
                CommonUtils.callPhone(activity, model.getContactTelephone());
            }
        }

        /**
         * In ticket mode the model is cast to TicketModel and its Status drives both buttons. In
         * task mode the model is cast to TaskModel and only the right button is used, based on
         * getIsEnrolling and TaskStatus.
         */
        private void bindActions(TModel model) {
            if (useTicketId) {
                Status status = ((JobDetailModelByTicket.TicketModel) model).getStatus();
                if (status.isHaveAction()) {
                    if (status.getRight() != null) {
                        // An approved ticket that is not yet rated shows the status text on a
                        // disabled background. This branch sets no listener, so any listener from
                        // an earlier binding stays.
                        if (status.equals(Status.APPROVED) && model.getIsRating() == 0) {
                            CommonUtils.setText(rightView, status.getStatus());
                            rightRipple.setBackgroundResource(R.drawable.bg_accept_unenable);
                        } else {
                            CommonUtils.setText(rightView, status.getRight().getAction());
                            // Only an enabled action gets the click listener. A disabled one shows
                            // the waiting hint and has its listener cleared.
                            if (status.getRight().isEnable()) {
                                rightRipple.setBackgroundResource(R.drawable.bg_accept);
                                rightRipple.setOnRippleCompleteListener(rippleView -> onActionClick(status, model, rippleView));
                            } else {
                                rightRipple.setBackgroundResource(R.drawable.bg_accept_unenable);
                                endTimeView.setVisibility(View.VISIBLE);
                                endTimeView.setText(getString(R.string.text_waiting_marketing_manager_start_work));
                                rightRipple.setOnRippleCompleteListener(null);
                            }
                        }
                    }
                    // The left button is made visible only when the status has a left action. Its
                    // click is handled by onLeftActionClick, which acts on reject alone.
                    if (status.getLeft() != null) {
                        leftRipple.setVisibility(View.VISIBLE);
                        CommonUtils.setText(leftView, status.getLeft().getAction());
                        leftRipple.setOnRippleCompleteListener(rippleView -> onLeftActionClick(status, rippleView));
                    }
                } else {
                    // A status without actions shows only its status text on the disabled
                    // background and sets no listener.
                    CommonUtils.setText(rightView, status.getStatus());
                    rightRipple.setBackgroundResource(R.drawable.bg_accept_unenable);
                }
            } else {
                // getIsEnrolling of 0 means not yet enrolled. Enrolling is offered only while the
                // task status is PUBLISH, and any other status shows a closed label and clears the
                // listener. An enrolled task shows the enrolled label and links to the user's work
                // list.
                if (model.getIsEnrolling() == 0) {
                    if (((JobDetailModelByTask.TaskModel) model).getStatus() == TaskStatus.PUBLISH) {
                        CommonUtils.setText(rightView, "报名工作");
                        endTimeView.setVisibility(View.VISIBLE);
                        CommonUtils.setText(endTimeView, model.getEndTimeText());
                        rightRipple.setOnRippleCompleteListener(this::onEnrollClick);
                    } else {
                        CommonUtils.setText(rightView, "报名截止");
                        endTimeView.setVisibility(View.VISIBLE);
                        CommonUtils.setText(endTimeView, model.getEndTimeText());
                        rightRipple.setOnRippleCompleteListener(null);
                    }
                } else {
                    CommonUtils.setText(rightView, "已报名");
                    endTimeView.setVisibility(View.VISIBLE);
                    CommonUtils.setText(endTimeView, "工作状态请至我的工作列表查看");
                    rightRipple.setOnRippleCompleteListener(this::openMyWork);
                }
            }
        }

        /**
         * Accept, start and finish each start the loader with their own code, and the result
         * arrives in handleResponse. Comment opens the comment screen instead, with a PartTimeTask
         * built from the title and the ticket id. Any other right action does nothing.
         */
        private void onActionClick(Status status, TModel model, RippleView rippleView) {
            if (status.getRight().equals(Status.Action.ACCEPT)) {
                startLoader(REQUEST_ACCEPT, null, this);
            } else if (status.getRight().equals(Status.Action.START)) {
                startLoader(REQUEST_START, null, this);
            } else if (status.getRight().equals(Status.Action.FINISH)) {
                startLoader(REQUEST_FINISH, null, this);
            } else if (status.getRight().equals(Status.Action.COMMENT)) {
                Bundle bundle = new Bundle();
                PartTimeTask partTimeTask = new PartTimeTask();
                partTimeTask.setTitle(model.getTitle());
                partTimeTask.setTicketId(Integer.parseInt(jobDataId));
                bundle.putSerializable("data", partTimeTask);
                bundle.putInt("position", position);
                openActivity(UserCommentActivity.class, bundle);
            }
        }

        private void onLeftActionClick(Status status, RippleView rippleView) {
            if (status.getLeft().equals(Status.Action.REJECT)) {
                startLoader(REQUEST_REJECT, null, this);
            }
        }

        private void onEnrollClick(RippleView rippleView) {
            // Enrolling needs login and then complete profile info. Only when both hold are the
            // progress dialog and the enroll loader started, and handleResponse dismisses that
            // dialog.
            if (!UserManager.getInstance().isLogin()) {
                openActivity(LoginActivity.class);
            } else {
                if (!UserManager.getInstance().isInfoComplete()) {
                    openActivity(AdditionalInfoActivity.class);
                } else {
                    progressDialog.show();
                    startLoader(REQUEST_ENROLL, null, this);
                }
            }

        }

        private void openMyWork(RippleView rippleView) {
            openActivity(MyWorkActivity.class);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            BaseLoader baseLoader = null;
            if (id == REQUEST_LOAD_DETAIL) {
                if (useTicketId) {
                    baseLoader = new JobDetailLoaderByTicket(activity, ApiPaths.ticketDetail(jobDataId));
                } else {
                    baseLoader = new JobDetailLoaderByTask(activity, ApiPaths.taskDetail(jobDataId));
                }
            } else if (id == REQUEST_ENROLL) {
                EnrollTaskParams enrollTaskParams = new EnrollTaskParams(jobDataId, 0.0, 0.0);
                baseLoader = new EnrollTaskLoader(activity, ApiPaths.enrollTask(), enrollTaskParams);
            } else {
                // Ticket actions need a stored location. Without one this returns null after a
                // toast and before the progress dialog is shown, so no loader runs and no dialog
                // is left open.
                LocationModle location = PreferenceUtils.getLocation();
                if (location == null) {
                    ToastUtils.show(R.string.location_fail);
                    return null;
                }
                TicketParams ticketParams = new TicketParams();
                ticketParams.setTicketId(jobDataId);
                // The coordinates are sent as strings produced by String.valueOf from the stored
                // location values.
                ticketParams.setLatitude(String.valueOf(location.getLatitude()));
                ticketParams.setLongitude(String.valueOf(location.getLongitude()));
                progressDialog.show();

                if (id == REQUEST_ACCEPT) {
                    baseLoader = new AcceptTicketLoader(activity, ApiPaths.acceptTicket(), ticketParams);
                } else if (id == REQUEST_REJECT) {
                    baseLoader = new RejectTicketLoader(activity, ApiPaths.rejectTicket(), ticketParams);
                } else if (id == REQUEST_START) {
                    baseLoader = new StartTicketLoader(activity, ApiPaths.startTicket(), ticketParams);
                } else if (id == REQUEST_FINISH) {
                    baseLoader = new FinishTicketLoader(activity, ApiPaths.finishTicket(), ticketParams);
                }
            }
            // Null when the id matches none of the six codes or the location check failed above.
            return baseLoader;
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onLoginEvent(LoginEvent loginEvent) {
            // Reloads the detail on the main thread whenever a LoginEvent is delivered, so the
            // buttons are rebound after the user logs in.
            showLoading();
            startLoader(REQUEST_LOAD_DETAIL, null, this);
        }

        /**
         * Shows the right-hand action as passed and disables it.
         *
         * @param commentSuccessEvent comment success event
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onAuditPassed(CommentSuccessEvent commentSuccessEvent) {
            // Sets the fixed label without checking the current ticket status, and any
            // CommentSuccessEvent delivered to this fragment changes the button.
            rightView.setText("审核通过");
            rightRipple.setBackgroundResource(R.drawable.bg_accept_unenable);
            rightRipple.setOnRippleCompleteListener(null);
        }
    }
}
