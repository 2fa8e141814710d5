/*
 * Singleton that turns a tapped ticket button into an action. onAction reads the view's tag and
 * builds TicketParams from the task's ticket id and the last known location. Depending on the tag,
 * it sends one of five Retrofit requests, opens a comment or cancel screen, shows a toast, or
 * dials the task's phone. For an enrolled ticket, cancel shows a confirm dialog whose listener
 * later calls cancelEnroll. Each request calls callback.onStart before enqueueing, then calls
 * onResult with an action code and the same TicketState, or onError on failure. The callback may
 * be null everywhere.
 */
package me.ele.mars.manager.ticket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import me.ele.mars.R;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.android.ticket.CancelEnrollActivity;
import me.ele.mars.android.ticket.UserCommentActivity;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.enums.Status;
import me.ele.mars.model.request.CancelEnrollParams;
import me.ele.mars.model.request.TicketParams;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.net.MarsApi;
import me.ele.mars.net.RetrofitFactory;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.DialogHelper;
import me.ele.mars.util.Toaster;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * internal actions for ticket. Responsible for handling  network request by using {@link TicketCallback}.
 */
@SuppressWarnings("unused")
public class TicketActionHandler implements TicketActions {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static TicketActionHandler instance = new TicketActionHandler();

    private TicketActionHandler() {

    }

    public static TicketActionHandler getInstance() {
        return instance;
    }

    @Override
    public void onAction(BaseActivity activity, View view, TicketState ticketState, final TicketCallback callback) {
        Status status = ticketState.getStatus();
        final PartTimeTask task = ticketState.getTask();
        // TicketState defaults this to -1 when it was never set, and the value is passed on as the
        // "position" extra.
        final int position = ticketState.getSelectedIndex();

        LocationModel location = GlobalDataManager.getInstance().getLocation();
        TicketParams params = new TicketParams();
        params.setTicketId(String.valueOf(task.getTicketId()));
        // Without a known location, both coordinates are sent as the string "0".
        params.setLatitude(location == null ? "0" : String.valueOf(location.getLatitude()));
        params.setLongitude(location == null ? "0" : String.valueOf(location.getLongitude()));

        // The view's tag must be non-null and is compared by equals against each Status.Action
        // constant in turn. An unmatched tag does nothing. The params are built even for branches
        // that never use them, such as comment, cancel and contact.
        if (view.getTag().equals(Status.Action.ACCEPT)) {
            accept(ticketState, callback, params);
        } else if (view.getTag().equals(Status.Action.START)) {
            start(ticketState, callback, params);
        } else if (view.getTag().equals(Status.Action.START_UNENABLE)) {
            // Only shows a toast; no request is sent and no callback runs.
            Toaster.postResToast(R.string.text_waiting_marketing_manager_start_work);
        } else if (view.getTag().equals(Status.Action.FINISH)) {
            finish(ticketState, callback, params);
        } else if (view.getTag().equals(Status.Action.COMMENT)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", task);
            bundle.putInt("position", position);
            // The whole nested label list becomes the single element of a raw list stored under
            // "merchantLabels".
            ArrayList labels = new ArrayList<>();
            labels.add(ticketState.getLabels());
            bundle.putParcelableArrayList("merchantLabels", labels);
            activity.startActivity(UserCommentActivity.class, bundle);
        } else if (view.getTag().equals(Status.Action.REJECT)) {
            reject(ticketState, callback, params);
        } else if (view.getTag().equals(Status.Action.CANCEL)) {
            // The status is passed because the cancel path differs for ENROLLED and APPROVED
            // tickets.
            cancel(activity, status, callback, ticketState, task);
        } else if (view.getTag().equals(Status.Action.REMIND_PAY)) {
            remindPay(ticketState, callback, params);
        } else if (view.getTag().equals(Status.Action.CONTACT)) {
            CommonUtils.dial(activity, task.getTelephone());
        }
    }

    private void remindPay(final TicketState state, final TicketCallback callback, TicketParams params) {
        if (callback != null) {
            callback.onStart();
        }

        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        Call<TicketStatusModel> call = marsApi.remindPayment(ApiUrls.getRemindPayUrl(), params);
        call.enqueue(new Callback<TicketStatusModel>() {

            @Override
            public void onResponse(Call<TicketStatusModel> call, Response<TicketStatusModel> response) {
                // Retrofit gives a null body for an HTTP error status, and that null is still
                // passed to onResult. Callbacks must therefore handle a null model.
                notifyResult(callback, response.body(), REMIND_PAY, state);
            }

            @Override
            public void onFailure(Call<TicketStatusModel> call, Throwable t) {
                // Reached only when the request cannot complete or its body cannot be converted;
                // HTTP error statuses arrive in onResponse instead.
                notifyFailure(callback);
            }
        });
    }

    private void reject(final TicketState state, final TicketCallback callback, TicketParams params) {
        if (callback != null) {
            callback.onStart();
        }

        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        Call<TicketStatusModel> call = marsApi.rejectTicket(ApiUrls.getRejectTicketUrl(), params);
        call.enqueue(new Callback<TicketStatusModel>() {

            @Override
            public void onResponse(Call<TicketStatusModel> call, Response<TicketStatusModel> response) {
                // This toast shows only when the server reports success and appears before the callback runs.
                if (response.body() != null && response.body().isSuccess()) {
                    Toaster.postToast("拒绝接单成功");
                }
                // The REJECT code lets one shared callback tell which request finished.
                notifyResult(callback, response.body(), REJECT, state);
            }

            @Override
            public void onFailure(Call<TicketStatusModel> call, Throwable t) {
                notifyFailure(callback);
            }
        });
    }

    private void finish(final TicketState state, final TicketCallback callback, TicketParams params) {
        if (callback != null) {
            callback.onStart();
        }

        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        // Each request builds a fresh Retrofit and MarsApi instead of reusing one across calls.
        Call<TicketStatusModel> call = marsApi.finishTicket(ApiUrls.getFinishTicketUrl(), params);
        call.enqueue(new Callback<TicketStatusModel>() {

            @Override
            public void onResponse(Call<TicketStatusModel> call, Response<TicketStatusModel> response) {
                notifyResult(callback, response.body(), FINISH, state);
            }

            @Override
            public void onFailure(Call<TicketStatusModel> call, Throwable t) {
                notifyFailure(callback);
            }
        });
    }

    private void start(final TicketState state, final TicketCallback callback, TicketParams params) {
        if (callback != null) {
            callback.onStart();
        }

        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        Call<TicketStatusModel> call = marsApi.startTicket(ApiUrls.getStartTicketUrl(), params);
        call.enqueue(new Callback<TicketStatusModel>() {

            @Override
            public void onResponse(Call<TicketStatusModel> call, Response<TicketStatusModel> response) {
                // Start and finish send no toast, so any feedback to the user is left to the
                // callback.
                notifyResult(callback, response.body(), START, state);
            }

            @Override
            public void onFailure(Call<TicketStatusModel> call, Throwable t) {
                notifyFailure(callback);
            }
        });
    }

    private void accept(final TicketState state, final TicketCallback callback, TicketParams params) {
        if (callback != null) {
            callback.onStart();
        }

        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        Call<TicketStatusModel> call = marsApi.acceptTicket(ApiUrls.getAcceptTicketUrl(), params);
        call.enqueue(new Callback<TicketStatusModel>() {

            @Override
            public void onResponse(Call<TicketStatusModel> call, Response<TicketStatusModel> response) {
                // This toast shows only when the server reports success and appears before the callback runs.
                if (response.body() != null && response.body().isSuccess()) {
                    Toaster.postToast("接单成功");
                }
                notifyResult(callback, response.body(), ACCEPT, state);
            }

            @Override
            public void onFailure(Call<TicketStatusModel> call, Throwable t) {
                notifyFailure(callback);
            }
        });
    }

    private void cancel(final BaseActivity activity, Status status, final TicketCallback callback, final TicketState state, final PartTimeTask task) {
        // The status must be non-null. Statuses other than ENROLLED and APPROVED do nothing.
        // ENROLLED asks for confirmation before sending cancelEnroll. APPROVED opens
        // CancelEnrollActivity and sends no request here.
        if (status.equals(Status.ENROLLED)) {
            DialogHelper.buildConfirmDialogRes(activity, R.string.dialog_title_cancel_enroll, R.string.dialog_msg_cancel_enroll,
                    CancelEnrollListener.create(this, callback, task, state)).show();
        } else if (status.equals(Status.APPROVED)) {
            Bundle bundle = new Bundle();
            // Unlike the comment screen, which receives the whole task, this screen gets only the
            // ticket id under "data".
            bundle.putSerializable("data", task.getTicketId());
            bundle.putInt("position", state.getSelectedIndex());
            activity.startActivity(CancelEnrollActivity.class, bundle);
        }
    }

    /**
     * Package-private so CancelEnrollListener can call it. Only the ticket id is sent, without the
     * location that the other requests carry.
     */
    void cancelEnroll(final TicketCallback callback, final PartTimeTask task, final TicketState state, DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onStart();
        }

        CancelEnrollParams enrollParams = new CancelEnrollParams();
        enrollParams.setTicketId(task.getTicketId());
        final Retrofit retrofit = RetrofitFactory.createRetrofit();
        final MarsApi marsApi = retrofit.create(MarsApi.class);
        Call<TicketStatusModel> call = marsApi.cancelEnroll(ApiUrls.getCancelTicketUrl(), enrollParams);
        call.enqueue(new Callback<TicketStatusModel>() {

            @Override
            public void onResponse(Call<TicketStatusModel> call, Response<TicketStatusModel> response) {
                notifyResult(callback, response.body(), CANCEL, state);
            }

            @Override
            public void onFailure(Call<TicketStatusModel> call, Throwable t) {
                notifyFailure(callback);
            }
        });
    }

    /**
     * Forwards the body even when it is null or unsuccessful, so judging success is left to the
     * callback.
     */
    private void notifyResult(TicketCallback callback, TicketStatusModel body, int action, TicketState ticketState) {
        if (callback != null) {
            callback.onResult(body, action, ticketState);
        }
    }

    private void notifyFailure(TicketCallback callback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
