/*
 * Shows a ticket's detail: the activity hosts one fragment with its launch bundle, and that
 * fragment renders the ticket in a list framed by a header holder and a footer holder. The
 * fragment fetches the ticket detail, then fills either the normal view with an event log or the
 * third-party view with a QR code, app name and logo. For finished or payment-stage tickets from
 * one source it chains a second fetch for work locations. Action buttons come from the ticket's
 * Status; a tap hands a TicketState to TicketActionHandler, and a successful result refetches the
 * detail and posts StatusParams events.
 */
package me.ele.mars.android.ticket;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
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

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Collections;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.WorkLogAdapter;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.job.JobInviteDetailActivity;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.event.PositionHolder;
import me.ele.mars.event.StatusParams;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseLoader;
import me.ele.mars.base.LoadFragment;
import me.ele.mars.base.TrackPageName;
import me.ele.mars.manager.ImageLoader;
import me.ele.mars.manager.TrackStarter;
import me.ele.mars.manager.ticket.TicketActionHandler;
import me.ele.mars.manager.ticket.TicketCallback;
import me.ele.mars.manager.ticket.TicketState;
import me.ele.mars.track.TrackHelper;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DateFormatter;
import me.ele.mars.util.JobTypeResources;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.Toaster;
import me.ele.mars.loader.JobDetailLoader;
import me.ele.mars.loader.TicketLocationLoader;
import me.ele.mars.model.ConfigDto;
import me.ele.mars.model.JobDetailModel;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.TicketLocationModel;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.TrackEvent;
import me.ele.mars.model.enums.SourceType;
import me.ele.mars.model.enums.Status;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.view.CircleImageView;
import me.ele.mars.view.SupportMapListView;

import retrofit2.Response;

/**
 * Only forwards its launch bundle to a JobDetailPathFragment placed in R.id.container; all loading
 * and display happen in the fragment.
 */
public class JobDetailPathActivity extends BaseActivity {
    private Bundle arguments;


    @Override
    public void initArguments(Bundle bundle) {
        // Kept so initViews can hand the same bundle to the fragment; initViews therefore needs
        // this to have run first.
        arguments = bundle;
    }

    @Override
    public void initViews() {
        JobDetailPathFragment jobDetailPathFragment = new JobDetailPathFragment();
        // The fragment reads "data" (the ticket id), "status" and "position" from this bundle and
        // dereferences it in onViewCreated, so it must not be null.
        jobDetailPathFragment.setArguments(arguments);
        addFragmentAt(R.id.container, jobDetailPathFragment, false);
    }

    /**
     * Owns the list header view: the constructor inflates header_view_job_detail without a parent
     * and binds the fields below to its children, and the getters give the fragment access to each
     * one.
     */
    public static class HeaderViewHolder {
        @Bind(R.id.tv_typename)
        protected TextView mTypeName;
        @Bind(R.id.tv_ticket_name)
        protected TextView mTicketName;
        @Bind(R.id.tv_info)
        protected TextView mInfo;
        @Bind(R.id.tv_time)
        protected TextView mTime;
        @Bind(R.id.iv_img)
        protected ImageView mImg;
        @Bind(R.id.rv_item)
        protected RippleView mItem;
        @Bind(R.id.iv_qrcode)
        protected ImageView ivQrCode;
        @Bind(R.id.tv_extension_time)
        protected TextView tvExtensionTime;
        @Bind(R.id.tv_app_name)
        protected TextView tvAppName;
        @Bind(R.id.ll_qr_view)
        protected LinearLayout llQrView;
        @Bind(R.id.civ_logo)
        protected CircleImageView civLogo;
        @Bind(R.id.tv_activity_finish)
        protected TextView tvActivityFinish;
        @Bind(R.id.btn_detail)
        protected TextView btnDetail;

        /**
         * Root of the inflated header; the fragment adds it to the list as a header row.
         */
        private View rootView;


        public HeaderViewHolder(Context context) {
            rootView = View.inflate(context, R.layout.header_view_job_detail, null);
            // Binding right after inflating means every field is set before any getter is called;
            // a missing id makes this constructor fail.
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public ImageView getImage() {
            return mImg;
        }

        public TextView getTypeName() {
            return mTypeName;
        }

        public TextView getTicketName() {
            return mTicketName;
        }

        public TextView getInfo() {
            return mInfo;
        }

        public TextView getTime() {
            return mTime;
        }

        public RippleView getItem() {
            return mItem;
        }

        public ImageView getQrCode() {
            return ivQrCode;
        }

        public TextView getExtensionTime() {
            return tvExtensionTime;
        }

        public TextView getAppName() {
            return tvAppName;
        }

        public LinearLayout getQrView() {
            return llQrView;
        }

        public CircleImageView getLogo() {
            return civLogo;
        }

        public TextView getActivityFinish() {
            return tvActivityFinish;
        }

        public TextView getDetail() {
            return btnDetail;
        }
    }


    /**
     * Same pattern as the header, for footer_view_job_detail, whose only bound view shows the
     * ticket's order number.
     */
    public static class FooterViewHolder {
        private View rootView;
        @Bind(R.id.tv_order)
        protected
        TextView mOrder;


        public FooterViewHolder(Context context) {
            rootView = View.inflate(context, R.layout.footer_view_job_detail, null);
            ButterKnife.bind(this, rootView);
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getOrder() {
            return mOrder;
        }
    }


    /**
     * Loads one ticket and renders it. The fields filled by the detail load (jobData, ticket,
     * ticketFor3rdApp, merchantLabels) are read later by the location loader, the action buttons
     * and onComplete, so those paths assume a detail load has already succeeded.
     */
    @TrackPageName(name = "495")
    public static class JobDetailPathFragment extends LoadFragment implements RippleView.OnRippleCompleteListener {
        /**
         * Loader ids: both loads share onCreateLoader and onLoadSuccess, which branch on them.
         */
        private static final int JOB_DETAIL_LOADER = 0;
        private static final int TICKET_LOCATION_LOADER = 1;
        @Bind(R.id.rv_back)
        protected RippleView mBack;
        @Bind(R.id.tv_title)
        protected TextView mTitle;
        @Bind(R.id.lv_work_path)
        protected SupportMapListView mWorkPath;
        @Bind(R.id.tv_left)
        protected TextView tvLeft;
        @Bind(R.id.rv_left)
        protected RippleView rvLeft;
        @Bind(R.id.tv_right)
        protected TextView tvRight;
        @Bind(R.id.rv_right)
        protected RippleView rvRight;
        @Bind(R.id.ll_bottom)
        protected LinearLayout llBottom;

        /**
         * Fragment arguments, kept for the ticket id, the launch status and the list position.
         */
        private Bundle args;
        private WorkLogAdapter adapter;
        /**
         * Payload of the last successful detail load; null until then.
         */
        private JobDetailModel.DataEntity jobData;
        private HeaderViewHolder headerHolder;
        private FooterViewHolder footerHolder;
        /**
         * Set by bindTicketInfo on each detail load and used afterwards to decide the location
         * fetch and to build the action payload.
         */
        private JobDetailModel.DataEntity.TicketEntity ticket;
        /**
         * Status from the launch bundle, possibly null, later replaced by action results; it can
         * differ from the loaded ticket's status, and it is what the adapter and the
         * FINISHED_PAY_REMIND override in bindActions use.
         */
        private Status status;
        /**
         * Merchant labels are only taken on the normal path, so for third-party tickets this keeps
         * whatever an earlier load left, initially null.
         */
        private List<List<ConfigDto>> merchantLabels;
        /**
         * Non-null selects the QR layout and disables list scrolling; null selects the normal
         * layout.
         */
        private JobDetailModel.DataEntity.TicketFor3rdApp ticketFor3rdApp;


        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_job_detail_path, container, false);
            // Binding here fills the view fields before onViewCreated uses mWorkPath and mBack.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            args = this.getArguments();
            // May be null; bindActions checks for that before comparing.
            status = (Status) args.getSerializable("status");
            // The adapter receives the saved state here and the fragment's resume, pause, save and
            // destroy calls later, so it is created in this method and the lifecycle methods guard
            // against it still being null.
            adapter = new WorkLogAdapter(activity, savedInstanceState, status);
            headerHolder = new HeaderViewHolder(activity);
            footerHolder = new FooterViewHolder(activity);
            // Header and footer are added as non-selectable rows before setAdapter, so they frame
            // the adapter's entries; the holders must exist first.
            mWorkPath.addHeaderView(headerHolder.getRootView(), null, false);
            mWorkPath.addFooterView(footerHolder.getRootView(), null, false);
            mWorkPath.setAdapter(adapter);
            mBack.setOnRippleCompleteListener(rippleView -> onBackClicked(rippleView));
        }

        private void onBackClicked(RippleView v) {
            activity.finish();
        }

        @Override
        protected void onErrorPageReady() {
            // Starts a detail fetch with the loading indicator shown; reloads also come from the
            // bus events and from action results.
            loading();
            loadWithNetworkCheck(JOB_DETAIL_LOADER, null, this);
        }

        @Override
        protected void onErrorRetry(ValueHolder holder) {
        }

        @Override
        protected void onLoadSuccess(int loader_id, Response data) {
            // Dismissed for both loaders before the payload is checked, so an unsuccessful body is
            // ignored without an error page.
            dismissErrorPage();
            switch (loader_id) {
                case JOB_DETAIL_LOADER:
                    JobDetailModel jobDetail = (JobDetailModel) data.body();
                    // Nothing is bound when the body is null or not successful, and the previous
                    // content stays.
                    if (jobDetail != null && jobDetail.isSuccess()) {
                        jobData = jobDetail.getData();
                        ticketFor3rdApp = jobDetail.getData().getTicketFor3rdApp();
                        // A third-party ticket shows the QR block in a list that cannot scroll; a
                        // normal ticket hides the block and scrolls.
                        setQrViewVisible(ticketFor3rdApp != null);
                        mWorkPath.setScrollEnable(ticketFor3rdApp == null);
                        if (ticketFor3rdApp == null) {
                            merchantLabels = jobDetail.getData().getMerchantLables();
                            bindNormalTicket();
                        } else {
                            bindThirdAppTicket();
                        }
                        // Finished or payment-stage EXIAOXIAN tickets also load their work
                        // locations. The loaded ticket's status decides: the launch bundle has
                        // none when opened from a notification or a bill.
                        Status ticketStatus = ticket.getStatus();
                        // ticket was just set by bindTicketInfo inside either bind call; the
                        // location fetch needs one of these seven statuses and the EXIAOXIAN
                        // source together, e.g. a PAYED ticket from another source gets no
                        // locations.
                        if ((ticketStatus == Status.FINISHED || ticketStatus == Status.PAYING || ticketStatus == Status.PAY_FAILED || ticketStatus == Status.PAYED || ticketStatus == Status.CLOSED || ticketStatus == Status.REJECT_PAY || ticketStatus == Status.FINISHED_PAY_REMIND) &&
                                ticket.getSourceType() == SourceType.EXIAOXIAN) {
                            loadWithNetworkCheck(TICKET_LOCATION_LOADER, null, this);
                        }
                    }
                    break;
                case TICKET_LOCATION_LOADER:
                    TicketLocationModel ticketLocationModel = (TicketLocationModel) data.body();
                    if (ticketLocationModel != null && ticketLocationModel.isSuccess() && ticketLocationModel.getData() != null) {
                        List<TicketLocationModel.LocationDto> locations = ticketLocationModel.getData().getWorkLocations();
                        if (adapter != null) {
                            // The adapter gets this.status, the launch or last action status, not
                            // the status of the loaded ticket.
                            adapter.setStatus(status);
                            // The flag repeats the source check against the current ticket, which
                            // a later detail load may have replaced.
                            adapter.setLocations(locations, ticket.getSourceType() == SourceType.EXIAOXIAN);
                        }
                    }
                    break;
            }
        }

        /**
         * An expired ticket swaps the QR image for the finished notice; otherwise the QR shows and
         * the notice hides.
         */
        private void setActionsVisible(boolean isExpire) {
            headerHolder.getQrCode().setVisibility(isExpire ? View.GONE : View.VISIBLE);
            headerHolder.getActivityFinish().setVisibility(isExpire ? View.VISIBLE : View.GONE);
        }


        private void loadQrCode(String url) {
            // A null url leaves the QR image as setActionsVisible left it.
            if (url != null) {
                headerHolder.getQrCode().setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(headerHolder.getQrCode(), url);
            }
        }

        private void bindInviteDetailClick() {
            Bundle bundle = new Bundle();
            // The detail screen gets the whole third-party record plus the ticket id, both
            // captured when the header is bound.
            bundle.putSerializable("data", ticketFor3rdApp);
            bundle.putInt("ticket_id", ticket.getId());
            headerHolder.getDetail().setOnClickListener(v -> onInviteDetailClick(bundle, v));
        }

        private void onInviteDetailClick(Bundle bundle, View v) {
            // Records the click through a track event looked up by a fixed key before opening the
            // invite detail.
            TrackEvent trackEvent = AppContext.getInstance().getTrackEvents().get(2463);
            TrackHelper.trackEvent(trackEvent, null);
            goToOthers(JobInviteDetailActivity.class, bundle);
        }

        private void showExtensionTime(long extensionTime) {
            // Shows only the day, in year-month-day form, inside the extension_time string.
            String time = DateFormatter.formatWithPattern(extensionTime, "yyyy-MM-dd");
            headerHolder.getExtensionTime().setText(getString(R.string.extension_time, time));
        }

        private void showAppName(String appName) {
            headerHolder.getAppName().setText(appName);
        }

        private void loadLogo(String url) {
            // Glide loads the logo asynchronously into the header's circle view, tied to the
            // activity's lifecycle.
            Glide.with(activity).load(url).into(headerHolder.getLogo());
        }

        private void setQrViewVisible(boolean isVisible) {
            headerHolder.getQrView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }


        /**
         * Normal path: ticket info, then the sorted event log in the list, then the action
         * buttons; nothing happens when jobData is null.
         */
        private void bindNormalTicket() {
            if (jobData != null) {
                bindTicketInfo();
                showEventLog();
                bindActions();
            }

        }

        /**
         * Third-party path: ticket info, then the QR block, then the action buttons; the event log
         * is not shown.
         */
        private void bindThirdAppTicket() {
            if (ticketFor3rdApp != null && jobData != null) {
                bindTicketInfo();
                bindThirdAppQr();
                bindActions();
            }
        }

        private void showEventLog() {
            List eventLogs = jobData.getEventLogList();
            if (eventLogs != null && adapter != null) {
                // Sorts the model's own list in place by the entries' natural order, so its
                // elements must be Comparable; the raw List type skips the compile-time check.
                Collections.sort(eventLogs);
                adapter.setItems(eventLogs);
            }
        }

        private void bindTicketInfo() {
            // Sets the shared ticket field, even to null; a null ticket leaves the title, header
            // and footer untouched.
            ticket = jobData.getTicket();
            if (ticket != null) {
                CommonUtils.setTextIfNotEmpty(mTitle, ticket.getTitle());
                // The footer order line is built from the serial number passed through
                // formatWithSpaces.
                CommonUtils.setTextIfNotEmpty(footerHolder.getOrder(), getString(R.string.ticket_order, CommonUtils.formatWithSpaces(ticket.getSerialNo())));

                CommonUtils.setTextIfNotEmpty(headerHolder.getTicketName(), ticket.getTitle());
                // The info line reads the balance label, the balance with two decimals in the
                // default locale, then the unit and type names; a balance of 12.5 gives 12.50
                // followed directly by the unit name.
                CommonUtils.setTextIfNotEmpty(headerHolder.getInfo(), getString(R.string.ticket_balance_text) + " " + String.format("%.2f", ticket.getBalance()) + ticket.getBalanceUnitName() + " " + ticket.getBalanceTypeName());
                CommonUtils.setTextIfNotEmpty(headerHolder.getTime(), getString(R.string.ticket_time_text) + " " + ticket.getJobTime());
                Bundle bundle = new Bundle();
                // The task id travels as a string under "data", the key JobTaskDetailActivity is
                // started with.
                bundle.putString("data", String.valueOf(ticket.getTaskId()));
                // The listener is replaced on every bind, so it always carries the latest task id.
                headerHolder.getItem().setOnRippleCompleteListener(rippleView -> onTaskDetailClick(bundle, rippleView));
                showTicketType(ticket);
            }
        }

        private void onTaskDetailClick(Bundle bundle, RippleView v) {
            activity.startActivity(JobTaskDetailActivity.class, bundle);
        }

        private void bindThirdAppQr() {
            // The invite-detail click is wired even for expired tickets; only the QR load depends
            // on expiry.
            bindInviteDetailClick();
            showExtensionTime(ticketFor3rdApp.getFinishDate());
            showAppName(ticketFor3rdApp.getAppName());
            loadLogo(ticketFor3rdApp.getLogoUrl());
            setActionsVisible(ticketFor3rdApp.isExpire());
            if (!ticketFor3rdApp.isExpire()) {
                // The QR image is loaded from the register page URL built from the ticket's code,
                // and the same URL is logged.
                loadQrCode(ApiUrls.getRegisterHtmlUrl(ticketFor3rdApp.getQrCode()));
                LogUtils.log(ApiUrls.getRegisterHtmlUrl(ticketFor3rdApp.getQrCode()));
            }

        }

        private void bindActions() {
            Status status = jobData.getTicket().getStatus();
            // After a payment reminder, onResult sets this.status to FINISHED_PAY_REMIND and
            // refetches; the loaded ticket still says FINISHED, so this override keeps the
            // reminder state on the buttons.
            if (status == Status.FINISHED && this.status != null && this.status.equals(Status.FINISHED_PAY_REMIND)) {
                status = Status.FINISHED_PAY_REMIND;
            }
            if (status != null) {
                // Runs before isHaveAction, getLeft and getRight are read, using the rating flag
                // and the ticket type.
                status.handleApprovedAction(status, jobData.getTicket().getIsRating(), jobData.getTicket().getType());
                if (status.isHaveAction()) {
                    showActionButtons(status);
                } else {
                    // With no action the whole bottom bar is hidden; the listeners below are still
                    // set.
                    llBottom.setVisibility(View.GONE);
                }
                // Both buttons report to onComplete, which passes the tapped view on to
                // TicketActionHandler.
                rvLeft.setOnRippleCompleteListener(this);
                rvRight.setOnRippleCompleteListener(this);
            }
        }


        private void showActionButtons(Status status) {
            llBottom.setVisibility(View.VISIBLE);
            if (status.getRight() != null) {
                // The tag carries the action object along with the view that onComplete forwards.
                rvRight.setTag(status.getRight());
                tvRight.setText(status.getRight().getAction());
                // A disabled right action stays visible, with the unenabled background.
                rvRight.setEnabled(status.getRight().isEnable());
                if (status.getRight().isEnable()) {
                    rvRight.setBackgroundResource(R.drawable.operator_enable);
                } else {
                    rvRight.setBackgroundResource(R.drawable.bg_accept_unenable);
                }
            } else {
                rvRight.setVisibility(View.GONE);
            }
            if (status.getLeft() != null) {
                rvLeft.setTag(status.getLeft());
                rvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(status.getLeft().getAction());
            } else {
                rvLeft.setVisibility(View.GONE);
            }
        }


        private void showTicketType(JobDetailModel.DataEntity.TicketEntity ticket) {
            // Only the first resource of the returned array is used, as the type icon.
            int[] taskTypeRes = JobTypeResources.getJobTypeResources(ticket.getType());
            headerHolder.getTypeName().setText(ticket.getTypeName());
            headerHolder.getImage().setImageResource(taskTypeRes[0]);
        }


        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Returns null when the needed input is absent: no fragment arguments for the detail,
            // or no loaded ticket for the locations.
            BaseLoader<Response> loader = null;
            switch (id) {
                case JOB_DETAIL_LOADER:
                    if (this.args != null) {
                        // The detail URL is built from the ticket id string under "data" in the
                        // fragment arguments, not from the loader's own args.
                        loader = new JobDetailLoader(activity, ApiUrls.getTicketDetailUrl(this.args.getString("data")));
                    }
                    break;
                case TICKET_LOCATION_LOADER:
                    if (jobData != null && jobData.getTicket() != null) {
                        // Locations are keyed by the ticket's serial id, so this loader can only
                        // start after a detail load has set jobData.
                        loader = new TicketLocationLoader(activity, ApiUrls.getTicketLocationUrl(jobData.getTicket().getSerialId()));
                    }
                    break;
            }
            return loader;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding nulls the view fields, and the adapter then gets its destroy call.
            ButterKnife.unbind(this);
            if (adapter != null) {
                adapter.onDestroy();
            }
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onRefreshEvent(PositionHolder positionHolder) {
            // The PositionHolder payload is ignored; any such event refetches the detail.
            loading();
            loadWithNetworkCheck(JOB_DETAIL_LOADER, null, this);
        }


        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onStatusChangeInJobDetailEvent(StatusParams statusParams) {
            // The same happens for StatusParams, which onResult itself posts after an action.
            loading();
            loadWithNetworkCheck(JOB_DETAIL_LOADER, null, this);
        }


        @Override
        public void onComplete(final RippleView v) {
            // Uses the loaded ticket's status, not the FINISHED_PAY_REMIND override from
            // bindActions; jobData must be set, which holds once the buttons have been bound.
            final Status status = jobData.getTicket().getStatus();
            TrackHelper.trackStatus(status);

            final TicketState ticketState = new TicketState();
            PartTimeTask task = new PartTimeTask();
            task.setTicketId(this.jobData.getTicket().getId());
            task.setTitle(this.jobData.getTicket().getTitle());
            ticketState.setTask(task);
            // Bundle.getInt gives 0 when "position" is missing, so such a launch reports list
            // position 0.
            ticketState.setSelectedIndex(args.getInt("position"));
            ticketState.setStatus(status);
            // Null for a third-party ticket loaded first.
            ticketState.setLabels(merchantLabels);
            TicketActionHandler.getInstance().onAction(activity, v, ticketState, new TicketCallback() {
                @Override
                public void onStart() {
                    loadingDialog.show();
                }

                @Override
                public void onResult(TicketStatusModel model, int resultCode, TicketState resultState) {
                    // Every result path dismisses the dialog first.
                    loadingDialog.dismiss();
                    if (model != null && model.isSuccess()) {
                        // A successful result without a status leaves the screen as it was.
                        if (model.getData().getStatus() != null) {
                            loading();
                            loadWithNetworkCheck(JOB_DETAIL_LOADER, null, JobDetailPathFragment.this);
                            // The result status replaces this.status before the events below are
                            // posted, and the refetch reads it in bindActions.
                            JobDetailPathFragment.this.status = model.getData().getStatus();
                            // 3: start tracking, 6: payment reminder sent
                            if (resultCode == 3) {
                                new TrackStarter().start(activity);
                            } else if (resultCode == 6) {
                                Toaster.postResToast(R.string.toast_pay_remind_success);
                                JobDetailPathFragment.this.status = Status.FINISHED_PAY_REMIND;
                                // After a reminder two events go out: this one with the extra true
                                // flag, then the general one below.
                                EventBus.getDefault().post(new StatusParams(args.getInt("position"), JobDetailPathFragment.this.status, true));
                            }
                            EventBus.getDefault().post(new StatusParams(args.getInt("position"), JobDetailPathFragment.this.status));
                        }
                    } else if (model != null && "TICKET0020".equals(model.code)) {
                        Toaster.postToast("报名已审核通过,取消报名请填写理由后申请");
                        Bundle cancelBundle = new Bundle();
                        // The cancel screen gets the ticket id from the handler's result state and
                        // the position from the request state.
                        cancelBundle.putSerializable("data", resultState.getTask().getTicketId());
                        cancelBundle.putInt("position", ticketState.getSelectedIndex());
                        goToOthers(CancelEnrollActivity.class, cancelBundle);
                    } else {
                        // A null model falls back to the generic request error; otherwise the
                        // server's message is shown.
                        Toaster.postToast(model == null ? ResourceUtils.getString(R.string.request_error) : model.msg);
                    }
                }

                @Override
                public void onError() {
                    // A failed action only dismisses the dialog and shows the operation error;
                    // nothing is refetched.
                    loadingDialog.dismiss();
                    Toaster.postToast(ResourceUtils.getString(R.string.ticket_operation_error));
                }
            });
        }


        @Override
        public void onResume() {
            // The adapter calls are guarded because the adapter exists only after onViewCreated.
            super.onResume();
            if (adapter != null) {
                adapter.onResume();
            }

        }

        @Override
        public void onPause() {
            super.onPause();
            if (adapter != null) {
                adapter.onPause();
            }

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            if (adapter != null) {
                // Lets the adapter add its own state to the same bundle that it later receives in
                // onViewCreated.
                adapter.onSaveState(outState);
            }
        }
    }
}
