/*
 * Runs one OkHttp request asynchronously and keeps resending it until shouldRetry accepts a
 * response or the call is cancelled. Every state change goes through transition, a synchronized
 * check-and-set on a bit-flag state that runs an action only when the current state matches a
 * mask. Failures and rejected responses go to scheduleRetry, which posts a randomly delayed resend
 * on a shared background handler when the network is up and pauses the call otherwise. The network
 * listener registered in the constructor resumes paused calls and pauses running or waiting ones.
 * Each resend uses a fresh Call, swapped under the originalRequest lock.
 */
package me.ele.mt.taco.internal.interactor.retry;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.io.IOException;

import me.ele.mt.taco.internal.receiver.NetworkChangeReceiver;
import me.ele.sdk.taco.util.NetworkUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps a OkHttp {@link Call} and provides auto-retry functionality.
 * <p>
 * How it works:
 * <p>
 * enqueue() -> STATE_ENQUEUED -> STATE_RUNNING, send the request
 * -> failure -> scheduleRetry() -> STATE_RETRY_SCHEDULED -> retry after a delay -> STATE_RUNNING
 * <p>
 * network connected -> STATE_PAUSED -> STATE_RUNNING, retry now
 * <p>
 * network lost -> STATE_RUNNING -> STATE_PAUSED
 */
public abstract class AutoRetryCall implements Call {

    /**
     * Each state is a single bit, so transition can accept a set of source states; retryRunnable
     * also stores the combined state RUNNING|RETRY_SCHEDULED.
     */
    private static final int STATE_IDLE = 1;                  // not yet executed
    private static final int STATE_ENQUEUED = 1 << 1;
    private static final int STATE_PAUSED = 1 << 2;           // paused due to losing connectivity
    private static final int STATE_RETRY_SCHEDULED = 1 << 3;  // waiting for retry
    private static final int STATE_RUNNING = 1 << 4;          // running
    private static final int STATE_DONE = 1 << 5;             // finished, cannot retry
    private static final int STATE_CANCELED = 1 << 6;

    private static final long MAX_RETRY_DELAY_MS = 120 * 1000L;
    private static final long DEFAULT_RETRY_DELAY_MS = 30 * 1000L;

    /**
     * One handler thread, started in the static block, is shared by every instance.
     */
    private static final Handler retryHandler;

    private final NetworkChangeReceiver.ConnectionListener networkListener = new NetworkChangeReceiver.ConnectionListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            if (connected) { // retry immediately
                // Only a PAUSED call resumes; idle, done and cancelled calls ignore connectivity
                // events, including events that arrive before enqueue.
                transition(STATE_PAUSED, STATE_RUNNING, new StateAction<RuntimeException>() {
                    @Override
                    public void apply(int oldState) {
                        sendRequest();
                    }
                });

            } else { // cancel retrying
                // Pausing a RUNNING call cancels the request in flight. Its failure callback then
                // reaches scheduleRetry, which finds no RUNNING bit and does nothing, so the call
                // stays paused until the network reconnects.
                transition(STATE_RUNNING | STATE_RETRY_SCHEDULED, STATE_PAUSED, new StateAction<RuntimeException>() {
                    @Override
                    public void apply(int oldState) throws RuntimeException {
                        if ((oldState & STATE_RETRY_SCHEDULED) != 0) {
                            retryHandler.removeCallbacks(retryRunnable);
                        }

                        try {
                            // Uses the same lock as sendRequest, so currentCall cannot be swapped
                            // while it is being cancelled.
                            synchronized (originalRequest) {
                                currentCall.cancel();
                            }
                        } catch (RuntimeException ignore) {
                        }
                    }
                });
            }
        }
    };
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The RETRY_SCHEDULED bit is kept alongside RUNNING, so a later pause or scheduleRetry
            // sees it in oldState and calls removeCallbacks.
            transition(STATE_RETRY_SCHEDULED, STATE_RUNNING | STATE_RETRY_SCHEDULED, new StateAction<RuntimeException>() {
                @Override
                public void apply(int oldState) throws RuntimeException {
                    sendRequest();
                }
            });
        }
    };

    private final Call.Factory callFactory;
    private final Request originalRequest;
    private final Context context;
    private Call currentCall;
    private Callback responseCallback;
    private int state = STATE_IDLE;
    protected boolean resultDelivered = false;
    private long retryDelay = DEFAULT_RETRY_DELAY_MS;

    static {
        HandlerThread retryThread = new HandlerThread("AutoRetryCallThread", Process.THREAD_PRIORITY_BACKGROUND);
        retryThread.start();
        retryHandler = new Handler(retryThread.getLooper());
        retryHandler.sendEmptyMessage(0);
    }

    /**
     * Returns true if the response is passed on to the callback, false if the request is retried.
     */
    public abstract boolean shouldRetry(Call call, Response response);

    /**
     * The listener is added at construction rather than at enqueue, and only stopMonitoring
     * removes it, on delivery or on cancellation.
     */
    public AutoRetryCall(Call.Factory factory, Request request, Context context) {
        this.callFactory = factory;
        this.originalRequest = request;
        this.context = context;
        this.currentCall = factory.newCall(request);

        NetworkChangeReceiver.addListener(networkListener);
    }

    @Override
    public Request request() {
        return originalRequest;
    }

    @Override
    public Response execute() throws IOException {
        // Only asynchronous use through enqueue is supported.
        throw new UnsupportedOperationException();
    }

    @Override
    public void enqueue(final Callback callback) {
        // enqueue is allowed once: from any state other than IDLE the transition fails and enqueue
        // throws.
        if (!transition(STATE_IDLE, STATE_ENQUEUED, new StateAction<RuntimeException>() {
            @Override
            public void apply(int oldState) {
                AutoRetryCall.this.responseCallback = callback;

                // start re-enters transition while the lock is still held; Java monitors are
                // reentrant, so the call moves from ENQUEUED straight on to RUNNING.
                start();
            }
        })) {
            throw new IllegalStateException("already executed");
        }
    }

    /**
     * Checking the mask, setting the new state and running the action all happen under this
     * object's lock, so two threads cannot both win the same transition. For example, the mask
     * ~(DONE|CANCELED) matches RUNNING (16) but not DONE (32).
     */
    private synchronized <T extends Throwable> boolean transition(int fromState, int toState, StateAction<T> runnable) throws T {
        if ((state & fromState) != 0) {
            int oldState = this.state;
            this.state = toState;
            runnable.apply(oldState);

            return true;
        }

        return false;
    }

    private void start() {
        transition(STATE_ENQUEUED, STATE_RUNNING, new StateAction<RuntimeException>() {
            @Override
            public void apply(int oldState) {
                sendRequest();
            }
        });
    }

    private void scheduleRetry() {
        // Network availability decides between waiting to retry and pausing; while the device is
        // offline, it is the reconnect listener that resumes the call.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Try again after a random delay
            transition(STATE_RUNNING, STATE_RETRY_SCHEDULED, new StateAction<RuntimeException>() {
                @Override
                public void apply(int oldState) {
                    // The delay factor is 1 - r*0.9 with r in [0,1), so the wait lies in (3000,
                    // 30000] ms; for example, r = 0.5 gives 30000 × 0.55 = 16500 ms.
                    retryHandler.postDelayed(retryRunnable, (long) (DEFAULT_RETRY_DELAY_MS * (1.0 - Math.random() * 0.9)));
                }
            });
        } else {
            transition(STATE_RUNNING, STATE_PAUSED, new StateAction<RuntimeException>() {
                @Override
                public void apply(int oldState) throws RuntimeException {
                    // This bit is set when the RUNNING state came from retryRunnable's combined
                    // state.
                    if ((oldState & STATE_RETRY_SCHEDULED) != 0) {
                        retryHandler.removeCallbacks(retryRunnable);
                    }
                }
            });
        }
    }

    private void sendRequest() {
        synchronized (originalRequest) {
            // An OkHttp Call can run only once, so a used or cancelled call is replaced with a new
            // one for the same request.
            if (currentCall.isExecuted() || currentCall.isCanceled()) {
                currentCall = callFactory.newCall(originalRequest);
            }
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    scheduleRetry();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // A true result accepts the response: the call moves to DONE from any state
                    // except DONE or CANCELED, and the response goes to the caller, who then owns
                    // it. If the call is already done or cancelled, the response is closed
                    // instead.
                    if (shouldRetry(call, response)) {
                        if (!transition(~(STATE_DONE | STATE_CANCELED), STATE_DONE, new StateAction<IOException>() {
                            @Override
                            public void apply(int oldState) throws IOException {
                                // Stops retries and the network listener before delivery, so no
                                // later event can restart the finished call.
                                stopMonitoring();

                                responseCallback.onResponse(AutoRetryCall.this, response);
                            }
                        })) {
                            response.close();
                        }
                    } else {
                        // A rejected response is closed before the retry so that its connection is
                        // released.
                        response.close();
                        scheduleRetry();
                    }
                }
            });
        }
    }

    /**
     * 停止监听retry和网络变化的情况
     */
    private void stopMonitoring() {
        retryHandler.removeCallbacks(retryRunnable);
        NetworkChangeReceiver.removeListener(networkListener);
    }

    @Override
    public void cancel() {
        // A call in any state except CANCELED may be cancelled, including IDLE; a call that has
        // already delivered only changes state, with nothing left to stop.
        transition(~STATE_CANCELED, STATE_CANCELED, new StateAction<RuntimeException>() {
            @Override
            public void apply(int oldState) throws RuntimeException {
                if ((oldState & STATE_DONE) == 0) {
                    stopMonitoring();
                    try {
                        synchronized (originalRequest) {
                            currentCall.cancel();
                        }
                    } catch (RuntimeException ignore) {

                    }
                }
            }
        });
    }

    @Override
    public boolean isExecuted() {
        // Relies on bit order: IDLE (1) is the only state below ENQUEUED (2), so every later
        // state, combined ones included, counts as executed.
        return state >= STATE_ENQUEUED;
    }

    @Override
    public boolean isCanceled() {
        // An equality test is enough because cancel always stores exactly STATE_CANCELED.
        return state == STATE_CANCELED;
    }

    /**
     * Generic over the exception type so that the action in onResponse can throw IOException
     * through transition.
     */
    abstract static class StateAction<T extends Throwable> {
        public abstract void apply(int oldState) throws T;
    }
}
