/*
 * Shows one job task's details and lets the user share it, report it, call the contact, open a
 * walking route or the company page, enroll, or view the enrollment ticket. The activity copies
 * the deep-link scheme, host and jobId into the arguments bundle that it passes to the fragment.
 * The fragment loads the detail with loader id TYPE_JOB_DETAIL and fills its views in bindTask and
 * bindDetail. Only then does it attach the task-dependent click handlers. A background location
 * read posts a CityHolder tagged with the fragment's hash code, which triggers the
 * recommended-task load. Enrolling uses TYPE_ENROLL, and login or report events reload the detail.
 */
package me.ele.mars.android.job;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.android.me.usercenter.BindingPhoneNumActivity;
import me.ele.mars.android.me.usercenter.UserCenterActivity;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.event.CityHolder;
import me.ele.mars.event.Nil;
import me.ele.mars.event.Slot;
import me.ele.mars.event.Stub;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.PageName;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.manager.ThreadPools;
import me.ele.mars.manager.UserManager;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.track.TrackManager;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.PreferenceStore;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.ShareHelper;
import me.ele.mars.util.TextHelper;
import me.ele.mars.util.Toaster;
import me.ele.mars.loader.EnrollTaskLoader;
import me.ele.mars.loader.JobDetailLoaderByTask;
import me.ele.mars.loader.RecommendTaskLoader;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.JobDetailModelByTask;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.MerchantExtEntity;
import me.ele.mars.model.TModel;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.model.enums.SourceType;
import me.ele.mars.model.enums.Status;
import me.ele.mars.model.enums.TaskStatus;
import me.ele.mars.model.request.EnrollTaskParams;
import me.ele.mars.net.ApiUrls;

import retrofit2.Response;

/**
 * Hosts a single JobDetailFragment in R.id.container and keeps no task state beyond the values it
 * forwards in the arguments bundle.
 */
public class JobTaskDetailActivity extends BaseActivity {

    private String scheme;
    private String host;
    private String jobId;
    /**
     * onCreate writes into this bundle and initViews hands it to the fragment. initArguments must
     * therefore have stored a non-null bundle before either of them runs.
     */
    private Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getScheme and getData are both null when the intent carries no URI. In that case scheme,
        // host and jobId stay null, and the fragment falls back to its "data" argument.
        scheme = getIntent().getScheme();
        Uri uri = getIntent().getData();
        if (uri != null) {
            String newHost = uri.getHost();
            // For a link such as <scheme>://JobDetail?jobId=42, host becomes "JobDetail" and jobId
            // becomes "42". A URI without the query parameter leaves jobId null.
            String newJobId = uri.getQueryParameter("jobId");
            host = newHost;
            jobId = newJobId;
        }
        // These are the keys that onCreateView reads. The id goes under "taskId", not "jobId", and
        // is used only when host equals "JobDetail".
        arguments.putString("scheme", scheme);
        arguments.putString("host", host);
        arguments.putString("taskId", jobId);
    }

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        // The fragment receives the bundle filled in onCreate and picks its task id from it in
        // onCreateView.
        JobDetailFragment fragment = new JobDetailFragment();
        fragment.setArguments(arguments);
        addFragmentAt(R.id.container, fragment, false);
    }

    /**
     * 岗位详情
     */

    @PageName(name = "岗位详情")
    @TrackPageName(name = "494")
    public static class JobDetailFragment extends LoadFragment {
        /**
         * These loader ids are shared by onCreateLoader and onLoadSuccess. Each id selects both
         * the request that is built and how its response body is cast.
         */
        private static final int TYPE_JOB_DETAIL = 1;
        private static final int TYPE_ENROLL = 2;
        private static final int TYPE_RECOMMEND = 3;
        /**
         * Task type code that bindDetail compares with task.getType() to choose between the two
         * detail layouts.
         */
        private static final String DETAIL_TYPE_SEXY = "D00115";

        /**
         * Set only after a successful enroll response; onDestroy reads it together with
         * loginPending.
         */
        private boolean enrolled;
        /**
         * Null until the first detail response binds it. Handlers attached in onViewCreated check
         * it for null, while those attached in bindDetail run only after it is set.
         */
        private TModel task;
        private String taskId;
        /**
         * Becomes true once the user dials the contact, so a later enroll request also logs the
         * after-call event in onCreateLoader.
         */
        private boolean calledCompany;
        /**
         * Marks that enroll was tapped while logged out. It is never reset, so one such tap is
         * enough for onDestroy to log a failure if enrolling never succeeds.
         */
        private boolean loginPending;
        /**
         * Written on a pool thread in onLocationResult and read on the main thread when the
         * recommend URL is built. Both stay 0.0 when no location is known.
         */
        private double latitude, longitude;
        /**
         * Set from the CityHolder event; the recommend loader is only started after it is set.
         */
        private String cityCode;
        /**
         * Ticket id from the detail response; while it is null, the enrolled button opens nothing.
         */
        private Long ticketId;

        /**
         * ButterKnife.bind fills these fields in onCreateView, and they stay null until then.
         */
        @Bind(R.id.toolBar)
        protected Toolbar toolBar;
        @Bind(R.id.collapsing_toolbar)
        protected CollapsingToolbarLayout collapsingToolbar;
        @Bind(R.id.tv_publisher_name)
        protected TextView tvPublisherName;
        @Bind(R.id.rv_call)
        protected RippleView rvCall;
        @Bind(R.id.rv_share)
        protected RippleView rvShare;
        @Bind(R.id.rv_report)
        protected RippleView rvReport;
        @Bind(R.id.iv_company_logo)
        protected ImageView ivCompanyLogo;
        @Bind(R.id.line)
        protected View line;
        @Bind(R.id.tv_sexy)
        protected TextView tvSexy;
        @Bind(R.id.ll_sexy)
        protected LinearLayout llSexy;
        @Bind(R.id.ll_default)
        protected LinearLayout llDefault;
        @Bind(R.id.tv_salary)
        protected TextView tvSalary;
        @Bind(R.id.tv_job_type)
        protected TextView tvJobType;
        @Bind(R.id.tv_balance_type)
        protected TextView tvBalanceType;
        @Bind(R.id.tv_pay_type)
        protected TextView tvPayType;
        @Bind(R.id.rv_job_address)
        protected RippleView rvJobAddress;
        @Bind(R.id.tv_job_address)
        protected TextView tvJobAddress;
        @Bind(R.id.tv_end_time)
        protected TextView tvEndTime;
        @Bind(R.id.iv_divider)
        protected View ivDivider;
        @Bind(R.id.tv_job_time)
        protected TextView tvJobTime;
        @Bind(R.id.tv_job_content)
        protected TextView tvJobContent;
        @Bind(R.id.ll_job_content)
        protected LinearLayout llJobContent;
        @Bind(R.id.tv_job_remark)
        protected TextView tvJobRemark;
        @Bind(R.id.ll_job_remark)
        protected LinearLayout llJobRemark;
        @Bind(R.id.tv_job_contact)
        protected TextView tvJobContact;
        @Bind(R.id.rv_operator)
        protected RippleView rvOperator;
        @Bind(R.id.tv_operator)
        protected TextView tvOperator;
        @Bind(R.id.tv_status)
        protected TextView mState;
        @Bind(R.id.rv_item)
        protected RippleView rvItem;
        @Bind(R.id.ll_app_register)
        protected LinearLayout llAppRegister;
        @Bind(R.id.tv_app_name)
        protected TextView tvAppName;
        @Bind(R.id.tv_activity_des)
        protected TextView tvActivityDes;
        @Bind(R.id.tv_app_des)
        protected TextView tvAppDes;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            String scheme = getArguments().getString("scheme");
            String host = getArguments().getString("host");
            // The deep-link id is used only when scheme and host are both non-blank and host is
            // exactly "JobDetail". In every other case, including a missing URI, the id is read
            // from "data".
            if (!CommonUtils.isBlank(scheme) && !CommonUtils.isBlank(host) && "JobDetail".equals(host)) {
                taskId = getArguments().getString("taskId");
            } else {
                taskId = getArguments().getString("data");
            }
            View view = inflater.inflate(R.layout.fragment_job_detail, container, false);
            // Binding must follow inflation, because every bound id is required and is looked up
            // in this view.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The location read runs off the main thread, and its result comes back through an
            // EventBus CityHolder. Nothing else in this setup waits for it.
            readLocationInBackground();
            rvShare.setOnRippleCompleteListener(this::onShareClick);
            rvReport.setOnRippleCompleteListener(this::onReportClick);

            toolBar.setNavigationIcon(R.drawable.ic_back);
            toolBar.setNavigationOnClickListener(this::onNavigationClick);
        }

        /**
         * 分享
         */
        final void onShareClick(RippleView rippleView) {
            // The event is tracked before the null check, so taps made before the detail loads are
            // still counted but share nothing.
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2489), null);
            if (task == null) {
                return;
            }
            ShareHelper shareHelper = new ShareHelper(activity);
            shareHelper.setUrl(ApiUrls.getShareUrl(task.getId()));
            // The title joins the task title, an em dash and the balance with two decimals plus
            // its unit. For example, title "Cook", balance 120.5 and unit "/day" give
            // "Cook—120.50/day".
            shareHelper.setTitle(task.getTitle() + "—" + String.format("%.2f", task.getBalance()) + task.getBalanceUnitName());
            shareHelper.setTitleUrl(ApiUrls.getShareUrl(task.getId()));
            // The launcher icon is saved to a file named share.png, and that file path becomes the
            // share image.
            shareHelper.setImagePath(CommonUtils.saveDrawableToFile("share.png", R.drawable.ic_launcher));
            shareHelper.setText(getString(R.string.text_share_content));
            shareHelper.share();
        }

        /**
         * 举报
         */
        void onReportClick(final RippleView rippleView) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2490), null);
            // Logged-out users are sent to login first. Logged-in users get the already-reported
            // toast when the task is not loaded yet or already has complaints. Only a complaint
            // count of zero opens the report screen, with the task id under "data".
            if (UserManager.getInstance().isLoggedIn()) {
                if (task == null || task.getComplaintCount() != 0) {
                    Toaster.postToast("已举报,感谢您的反馈~");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", taskId);
                    goToOthers(ReportTaskActivity.class, bundle);
                }
            } else {
                goToOthersForBottom(LoginActivity.class);
            }
        }

        void onNavigationClick(View view) {
            goBack();
        }

        private void readLocationInBackground() {
            ThreadPools.getPool2().execute(this::onLocationResult);
        }

        final void onLocationResult() {
            LocationModel location = GlobalDataManager.getInstance().getLocation();
            // With no location, or a location without a city, no event is posted, so the
            // recommended list is never requested.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (location.getCity() != null) {
                    // The fragment's hash code is used as the position tag, so
                    // onTransformCityEvent ignores CityHolder events posted for other instances.
                    CityHolder cityHolder = new CityHolder(hashCode());
                    cityHolder.setCity(location.getCity());
                    EventBus.getDefault().post(cityHolder);
                }
            }
        }

        private void showRecommend(List<TaskListModel.DataEntity.TaskListEntity> data) {
            RecommendFragment fragment = new RecommendFragment();
            Bundle bundle = new Bundle();
            // The cast requires the list from TaskListModel to be an ArrayList, because
            // putParcelableArrayList accepts only that type. The child fragment replaces whatever
            // is in R.id.rl_recommend.
            bundle.putParcelableArrayList("data", (ArrayList<TaskListModel.DataEntity.TaskListEntity>) data);
            fragment.setArguments(bundle);
            replaceFragment(R.id.rl_recommend, fragment, false);
        }

        private void showEnrollCounts(int count1, int count2) {
            // Each format string receives its count, and the bold span covers as many leading
            // characters as the count has digits. The number must therefore start the formatted
            // text: a count of 128 bolds characters 0 to 3. The second part is appended rather
            // than replacing the first.
            mState.setText(TextHelper.applyBoldSpan(ResourceUtils.getResources().getString(R.string.jobdetail_com, count1), 0, String.valueOf(count1).length()));
            mState.append(TextHelper.applyBoldSpan(ResourceUtils.getResources().getString(R.string.jobdetail_job, count2), 0, String.valueOf(count2).length()));
        }

        @Override
        protected void onErrorPageReady() {
            // Both error-page paths show the loading state and restart the detail load. The null
            // bundle means the loader relies only on taskId.
            loading();
            loadWithNetworkCheck(TYPE_JOB_DETAIL, null, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder data) {
            loading();

            loadWithNetworkCheck(TYPE_JOB_DETAIL, null, this);
        }

        @Override
        protected void onLoadSuccess(int id, Response response) {
            if (id == TYPE_JOB_DETAIL) {
                dismissErrorPage();

                JobDetailModelByTask model = (JobDetailModelByTask) response.body();
                // A failed detail load shows a toast with the server message, or a generic message
                // when the body is null, and then finishes the activity instead of showing an
                // error page.
                if (model == null || !model.isSuccess()) {
                    Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                    activity.finish();
                } else {
                    bindTask(model.getData());
                }
            } else if (id == TYPE_ENROLL) {
                // The loading dialog was shown in onOperatorClick right before this request, so it
                // is dismissed whatever the outcome.
                loadingDialog.dismiss();

                BaseModel model = (BaseModel) response.body();
                if (model == null || !model.isSuccess()) {
                    // This one server code gets a dialog and is not tracked as a failed signup.
                    // Any other failure shows a toast and is tracked.
                    if (model != null && "TASKE0048".equals(model.code)) {
                        DialogHelper.buildCloseDialog(activity, "", ResourceUtils.getString(R.string.dialog_error_enroll)).show();
                    } else {
                        Toaster.postToast(model == null ? getString(R.string.toast_enroll_fail) : model.msg);
                        TrackManager.getInstance().trackSignup(false, task);
                    }
                } else {
                    Toaster.postToast(getString(R.string.toast_enroll_succ));
                    // Success sets enrolled for onDestroy and posts a Stub event for other
                    // subscribers. It then shows the group dialog, whose button later finishes the
                    // activity.
                    enrolled = true;
                    EventBus.getDefault().post(new Stub());
                    showEnrollSuccessDialog();
                    TrackManager.getInstance().trackSignup(true, task);
                }
            } else if (id == TYPE_RECOMMEND) {
                TaskListModel model = (TaskListModel) response.body();
                // Recommendations are shown only for a successful, non-empty list. Failures are
                // ignored silently, and the container stays empty.
                if (model != null && model.isSuccess() && model.getData().getTaskList().size() > 0) {
                    showRecommend(model.getData().getTaskList());
                }
            }
        }

        private void showEnrollSuccessDialog() {
            View customView = LayoutInflater.from(activity).inflate(R.layout.layout_recommend_group, null);
            // The dialog cannot be cancelled by back or outside taps. Its positive button is
            // therefore the only way out, and that button also finishes the activity.
            AlertDialog dialog = DialogHelper.newBuilder(activity).setCancelable(false).create();
            dialog.setView(customView);
            dialog.show();

            TextView tvGroupNum = (TextView) customView.findViewById(R.id.tv_group_num);
            RippleView rvCopy = (RippleView) customView.findViewById(R.id.rv_copy);
            RippleView rvPositive = (RippleView) customView.findViewById(R.id.rv_positive);

            // The group number comes from stored preferences. Copying takes the displayed text
            // with surrounding spaces trimmed.
            tvGroupNum.setText(PreferenceStore.getQqGroupNo());
            rvCopy.setOnRippleCompleteListener(rippleView -> copyGroupNum(tvGroupNum, rippleView));
            rvPositive.setOnRippleCompleteListener(rippleView -> dismissAndFinish(dialog, rippleView));
        }

        void copyGroupNum(TextView tvGroupNum, RippleView rpCopy) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("text", tvGroupNum.getText().toString().trim());
            cmb.setPrimaryClip(data);
        }

        void dismissAndFinish(AlertDialog dialog, RippleView rpPositive) {
            dialog.dismiss();
            activity.finish();
        }

        private void bindTask(JobDetailModelByTask.DataEntity entity) {
            // The task must be set before bindDetail runs, because bindDetail reads it throughout.
            ticketId = entity.getTicketId();
            task = entity.getTask();
            // For EXIAOXIAN tasks the share, report and divider views are hidden.
            // updateOperatorButton repeats the divider check because some of its branches would
            // make the divider visible again.
            if (task.getSourceType() == SourceType.EXIAOXIAN) {
                rvShare.setVisibility(View.GONE);
                rvReport.setVisibility(View.GONE);
                ivDivider.setVisibility(View.GONE);
            }
            bindDetail(entity.getMerchantExt());
        }

        private void updateSexyLayout(boolean isSexyDetail) {
            line.setVisibility(isSexyDetail ? View.VISIBLE : View.GONE);
            llSexy.setVisibility(isSexyDetail ? View.VISIBLE : View.GONE);
        }

        private void updateDefaultLayout(boolean isDefault) {
            llDefault.setVisibility(isDefault ? View.VISIBLE : View.GONE);
            llAppRegister.setVisibility(isDefault ? View.GONE : View.VISIBLE);
        }

        private void bindDetail(final MerchantExtEntity merchantExtEntity) {
            // Both layouts receive the same flag. A type other than D00115 shows the divider line,
            // the sex row and the default block. D00115 shows the app-register block instead.
            updateSexyLayout(!DETAIL_TYPE_SEXY.equals(task.getType()));
            updateDefaultLayout(!DETAIL_TYPE_SEXY.equals(task.getType()));
            collapsingToolbar.setTitle(task.getTitle());
            CommonUtils.setTextIfNotEmpty(tvSexy, task.getSexTypeName());
            CommonUtils.setTextIfNotEmpty(tvSalary, String.format("%.2f", task.getBalance()) + task.getBalanceUnitName());
            CommonUtils.setTextIfNotEmpty(tvJobAddress, task.getAddressText());
            CommonUtils.setTextIfNotEmpty(tvJobTime, task.getJobTime());
            CommonUtils.setTextIfNotEmpty(tvPublisherName, task.getMerchantName());
            CommonUtils.setTextIfNotEmpty(tvJobType, task.getTypeName());
            CommonUtils.setTextIfNotEmpty(tvBalanceType, task.getBalanceTypeName());
            CommonUtils.setTextIfNotEmpty(tvJobContact, task.getContactName());
            CommonUtils.setTextIfNotEmpty(tvPayType, task.getPaymentCategoryName());
            CommonUtils.setTextIfNotEmpty(tvAppName, task.getAppName());
            // Job content is written both to tvActivityDes here and to tvJobContent below.
            CommonUtils.setTextIfNotEmpty(tvActivityDes, task.getJobContent());
            CommonUtils.setTextIfNotEmpty(tvAppDes, task.getAppIntroduction());

            // Remark and content sections are hidden when blank. Nothing here makes them visible
            // again, so a reload that brings text after a blank result keeps them hidden.
            if (CommonUtils.isBlank(task.getDescription())) {
                llJobRemark.setVisibility(View.GONE);
            } else {
                CommonUtils.setTextIfNotEmpty(tvJobRemark, task.getDescription());
            }

            if (CommonUtils.isBlank(task.getJobContent())) {
                llJobContent.setVisibility(View.GONE);
            } else {
                CommonUtils.setTextIfNotEmpty(tvJobContent, task.getJobContent());
            }

            Glide.with(activity).load(merchantExtEntity.getImageHash()).into(ivCompanyLogo);
            // The score count becomes the first bold number and the task count the second.
            showEnrollCounts(merchantExtEntity.getScoreCount(), merchantExtEntity.getTaskCount());
            updateOperatorButton(task);
            // These three listeners are attached only here, after task is set. That is why their
            // handlers use task without a null check.
            rvItem.setOnRippleCompleteListener(rippleView -> onCompanyClick(merchantExtEntity, rippleView));
            rvCall.setOnRippleCompleteListener(this::onCallClick);
            rvJobAddress.setOnRippleCompleteListener(this::onAddressClick);
        }

        /**
         * 进入公司详情
         */
        void onCompanyClick(MerchantExtEntity entity, RippleView rp) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2492), null);
            Bundle bundle = new Bundle();
            bundle.putInt("data", entity.getMerchantId());
            // Besides the merchant id, the company page also receives the task's enrolling flag.
            bundle.putInt("isEnrolling", task.getIsEnrolling());
            goToOthers(CompanyDetailActivity.class, bundle);
        }

        /**
         * 打电话
         */
        void onCallClick(RippleView rp) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2491), null);
            if (UserManager.getInstance().isLoggedIn()) {
                // Until the user has enrolled (value 0), a toast is shown instead of the number.
                // Any other value sets calledCompany, logs a call event and dials the contact
                // number.
                if (task.getIsEnrolling() == 0) {
                    Toaster.postResToast(R.string.toast_company_phone);
                } else {
                    calledCompany = true;
                    TCAgent.onEvent(activity, "job_detail_call_count");
                    CommonUtils.dial(activity, task.getContactTelephone());
                }
            } else {
                goToOthersForBottom(LoginActivity.class);
            }
        }

        /**
         * 行走路线
         */
        void onAddressClick(RippleView rp) {
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2493), null);
            if (task != null && task.getAddressList() != null && task.getAddressList().size() > 0) {
                // Only the first address is used. A point at exactly 0,0 counts as having no
                // coordinates, so no route opens for it.
                if (task.getAddressList().get(0).getLatitude() != 0 || task.getAddressList().get(0).getLongitude() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("longitude", task.getAddressList().get(0).getLongitude());
                    bundle.putDouble("latitude", task.getAddressList().get(0).getLatitude());
                    goToOthers(WalkRouteActivity.class, bundle);
                }
            }
        }

        /**
         * Requires the task to be a JobDetailModelByTask.TaskModel, or the cast below throws
         * ClassCastException. Not enrolled with status PUBLISH shows an enabled enroll button with
         * the end time. Not enrolled with any other status shows a disabled ended label. Enrolled
         * shows the enrolled label and opens the ticket.
         */
        private void updateOperatorButton(TModel task) {
            //没有报名
            if (task.getIsEnrolling() == 0) {
                //是否可以报名
                TaskStatus status = ((JobDetailModelByTask.TaskModel) task).getStatus();
                if (status == TaskStatus.PUBLISH) {
                    tvEndTime.setVisibility(View.VISIBLE);
                    ivDivider.setVisibility(View.GONE);
                    tvOperator.setTextColor(ResourceUtils.getColor(R.color.white));
                    rvOperator.setEnabled(true);
                    CommonUtils.setTextIfNotEmpty(tvOperator, getString(R.string.title_enroll));
                    CommonUtils.setTextIfNotEmpty(tvEndTime, task.getEndTimeText());
                    // The listener captures the task passed in, which is the same object as the
                    // field.
                    rvOperator.setOnRippleCompleteListener(rippleView -> onOperatorClick(task, rippleView));
                } else {
                    tvOperator.setTextColor(ResourceUtils.getColor(R.color.status_green));
                    // The divider is shown again for non-EXIAOXIAN tasks, matching the hide in
                    // bindTask. This check reads the field, not the parameter.
                    if (this.task.getSourceType() == SourceType.EXIAOXIAN) {
                        ivDivider.setVisibility(View.GONE);
                    } else {
                        ivDivider.setVisibility(View.VISIBLE);
                    }
                    tvEndTime.setVisibility(View.GONE);
                    CommonUtils.setTextIfNotEmpty(tvOperator, getString(R.string.enroll_end));
                    rvOperator.setEnabled(false);
                }
            } else {
                tvOperator.setTextColor(ResourceUtils.getColor(R.color.status_green));
                if (this.task.getSourceType() == SourceType.EXIAOXIAN) {
                    ivDivider.setVisibility(View.GONE);
                } else {
                    ivDivider.setVisibility(View.VISIBLE);
                }
                tvEndTime.setVisibility(View.GONE);
                CommonUtils.setTextIfNotEmpty(tvOperator, getString(R.string.enroll_already));
                // Only the background changes here; the button keeps its enabled state, and its
                // click leads to the ticket path screen.
                rvOperator.setBackgroundResource(R.drawable.operator_unenable);
                rvOperator.setOnRippleCompleteListener(this::onViewTicketClick);
            }
        }

        void onOperatorClick(TModel task, RippleView rp) {
            // Checks run in order: login, then a valid phone, then a profile requirement that
            // depends on the source type. Only when all pass is the loading dialog shown and the
            // enroll request sent.
            TrackHelper.trackEvent(AppContext.getInstance().getTrackEvents().get(2488), null);
            if (UserManager.getInstance().isLoggedIn()) {
                if (!UserManager.getInstance().hasValidPhone()) {
                    goToOthers(BindingPhoneNumActivity.class);
                } else if (task.getSourceType().equals(SourceType.EXIAOXIAN) && !(UserManager.getInstance().isProfileAuthenticated())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", UserCenterActivity.UserCenterFragment.From.ELEME.name());
                    goToOthers(UserCenterActivity.class, bundle);
                } else if (task.getSourceType().equals(SourceType.REGISTER) && !(UserManager.getInstance().isProfileComplete())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", UserCenterActivity.UserCenterFragment.From.MARS.name());
                    goToOthers(UserCenterActivity.class, bundle);
                } else {
                    loadingDialog.show();
                    loadWithNetworkCheck(TYPE_ENROLL, null, this);
                }
            } else {
                // When logged out, only EXIAOXIAN and REGISTER tasks open login with the matching
                // From value. Other source types only set loginPending.
                loginPending = true;
                Bundle bundle = new Bundle();
                if (task.getSourceType().equals(SourceType.EXIAOXIAN)) {
                    bundle.putString("data", UserCenterActivity.UserCenterFragment.From.ELEME.name());
                    goToOthersForBottom(LoginActivity.class, bundle);
                } else if (task.getSourceType().equals(SourceType.REGISTER)) {
                    bundle.putString("data", UserCenterActivity.UserCenterFragment.From.MARS.name());
                    goToOthersForBottom(LoginActivity.class, bundle);
                }
            }
        }

        void onViewTicketClick(RippleView rp) {
            // Without a ticket id the enrolled button does nothing. The id is passed as a string
            // along with the ENROLLED status.
            if (ticketId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", String.valueOf(ticketId));
                bundle.putSerializable("status", Status.ENROLLED);
                goToOthers(JobDetailPathActivity.class, bundle);
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            BaseLoader loader = null;
            if (id == TYPE_JOB_DETAIL) {
                loader = new JobDetailLoaderByTask(activity, ApiUrls.getTaskUrl(taskId));
            } else if (id == TYPE_ENROLL) {
                // The after-call event is logged when the enroll loader is created, not when the
                // response arrives, so enrolls that fail after a call are counted too.
                if (calledCompany) {
                    TCAgent.onEvent(activity, "job_detail_enroll_after_call");
                }
                // The enroll request carries the task id with both coordinates fixed at 0.0.
                EnrollTaskParams params = new EnrollTaskParams(taskId, 0.0, 0.0);
                loader = new EnrollTaskLoader(activity, ApiUrls.getEnrollTaskUrl(), params);
            } else if (id == TYPE_RECOMMEND) {
                // Needs cityCode, latitude and longitude to be set, which is why this load is only
                // started from onTransformCityEvent.
                loader = new RecommendTaskLoader(activity, ApiUrls.getRecommendTaskUrl(taskId, cityCode, latitude, longitude));
            }

            return loader;
        }

        @Override
        public void onDestroy() {
            // Logs a failed logged-out enrollment only when enroll was tapped while logged out and
            // no enroll succeeded during this fragment's life.
            if (loginPending && !enrolled) {
                TCAgent.onEvent(activity, "no_login_enroll_fail");
            }
            super.onDestroy();
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onTransformCityEvent(CityHolder cityHolder) {
            // The event's position is compared with this fragment's hash code, so city events
            // meant for other instances do not start a load here.
            if (cityHolder.getPosition() == hashCode()) {
                cityCode = cityHolder.getCity().getCode();
                loadWithNetworkCheck(TYPE_RECOMMEND, null, this);
            }
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onLoginEvent(Slot slot) {
            loading();
            loadWithNetworkCheck(TYPE_JOB_DETAIL, null, this);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onReportTaskSuccessEvent(Nil nil) {
            loading();
            loadWithNetworkCheck(TYPE_JOB_DETAIL, null, this);
        }
    }
}
