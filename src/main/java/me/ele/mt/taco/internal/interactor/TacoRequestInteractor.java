/*
 * Turns each connector call into a queued task: the public methods pack their arguments into a
 * request string plus a RequestAction ordinal, and createRequest wraps them in a DeferredRequest
 * whose run calls dispatch, which forwards the call to the wrapped connector. The serializer built
 * in the constructor stores a task as its JSON params and type, and rebuilds it later with no
 * callback. Dispatch waits until setCallbackFactory has supplied the shared factory, which wraps
 * or unwraps each task's result callback. Each action also gets its own exclusive type set and
 * flags, which are handed to the queue.
 */
package me.ele.mt.taco.internal.interactor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.internal.TacoConnector;
import me.ele.mt.taco.internal.queue.TaskQueue;
import me.ele.mt.taco.util.GsonProvider;

public class TacoRequestInteractor implements TacoConnector {
    private final TacoConnector delegate;
    private volatile CallbackFactory listener;
    private TaskQueue store;

    public TacoRequestInteractor(TacoConnector delegate, Context context) {
        this.delegate = delegate;

        // The stored form is the params map as JSON, a comma, then the action ordinal; for
        // example, params {"token":"a"} with type 5 gives {"token":"a"},5.
        store = new TaskQueue(context, new TaskQueue.TaskSerializer() {
            @Override
            public String serialize(TaskQueue.Task task) {
                Map<String, String> params = (Map<String, String>) task.getParams();
                String paramStr = GsonProvider.get().toJson(params);

                return paramStr + "," + task.getType();
            }

            @Override
            public TaskQueue.Task deserialize(String t, String r) {
                // lastIndexOf is used because the JSON part can contain commas of its own while
                // the trailing ordinal cannot; a record with no comma is rejected as null.
                int i = r.lastIndexOf(",");
                if (i < 0) {
                    return null;
                }

                TaskQueue.Task task = null;
                try {
                    // A non-numeric type, an ordinal outside RequestAction's range and unreadable
                    // JSON all throw RuntimeException, which yields null instead of a task.
                    int type = Integer.parseInt(r.substring(i + 1));
                    String paramStr = r.substring(0, i);
                    Map<String, String> params = GsonProvider.get().fromJson(paramStr, new TypeToken<Map<String, String>>() {
                    }.getType());

                    // A rebuilt task gets the stored request string and params but no callback,
                    // since callbacks are not part of the stored form.
                    task = createRequest(t, type, null, params);
                } catch (RuntimeException ignore) {
                }

                return task;
            }
        });
    }

    @Override
    public Completion start(ConnectionListener listener) {
        return store.enqueue(createRequest(RequestAction.SIGN_UP.pack(), RequestAction.SIGN_UP.ordinal(), null, null));
    }

    @Override
    public Completion subscribe(String name, String id, ITaco.TacoCallback callback) {
        return store.enqueue(createRequest(RequestAction.UPDATE_DEVICE_ID.pack(name, id), RequestAction.UPDATE_DEVICE_ID.ordinal(), callback, null));
    }

    @Override
    public Completion unsubscribe(String host, String port, ITaco.TacoCallback callback) {
        return store.enqueue(createRequest(RequestAction.SET_ALIAS.pack(host, port), RequestAction.SET_ALIAS.ordinal(), callback, null));
    }

    @Override
    public Completion register(String path, ITaco.TacoCallback callback) {
        return store.enqueue(createRequest(RequestAction.DELETE_ALIAS.pack(path), RequestAction.DELETE_ALIAS.ordinal(), callback, null));
    }

    @Override
    public Completion connect(String url, int statusCode, String body, ITaco.TacoCallback callback) {
        RequestAction action = RequestAction.SET_CHANNEL_INFO;
        // TextUtils.isEmpty is true for null or "", so only a non-empty body selects SET_CHANNEL;
        // both actions pack the same three arguments.
        if (!TextUtils.isEmpty(body)) {
            action = RequestAction.SET_CHANNEL;
        }

        return store.enqueue(createRequest(action.pack(url, statusCode, body), action.ordinal(), callback, null));
    }

    @Override
    public Completion send(String utdid, String version, ITaco.TacoCallback callback) {
        // utdid travels in the params map rather than in the packed string, so the serializer
        // stores it and dispatch reads it back with params.get("token").
        return store.enqueue(
                createRequest(RequestAction.SDK_VER.pack(version),
                        RequestAction.SDK_VER.ordinal(),
                        callback,
                        Collections.singletonMap("token", utdid)));
    }

    /**
     * The serializer also calls this to rebuild stored tasks. cmdType must be a valid
     * RequestAction ordinal, or the values() lookup throws ArrayIndexOutOfBoundsException. Returns
     * null when unpack cannot parse req.
     */
    public TaskQueue.Task createRequest(String req, int cmdType, ITaco.TacoCallback cb, Map<String, String> params) {
        RequestAction action = RequestAction.values()[cmdType];
        final Object[] args = action.unpack(req);
        if (args == null) {
            return null;
        }

        TaskQueue.Task task = new DeferredRequest(cmdType, req, params) {
            // This polls every 10 ms and ignores interrupts. If setCallbackFactory is never called, the
            // running thread blocks forever.
            @Override
            Completion dispatch() {
                // wait until the callback factory has been set
                while (listener == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ignore) {
                    }
                }

                // The casts depend on the order in which pack wrote the arguments.
                // UPDATE_DEVICE_ID and DELETE_ALIAS hand the caller's callback straight to the
                // delegate; the other actions pass a callback that the factory derives from
                // resultCallback.
                switch (action) {
                    case SIGN_UP:
                        return delegate.start(listener.wrap(resultCallback));
                    case UPDATE_DEVICE_ID:
                        return delegate.subscribe((String) args[0], (String) args[1], cb);
                    case SET_ALIAS:
                        return delegate.unsubscribe((String) args[0], (String) args[1], listener.unwrap(resultCallback));
                    case DELETE_ALIAS:
                        return delegate.register((String) args[0], cb);
                    case SET_CHANNEL:
                        return delegate.connect((String) args[0], (Integer) args[1], (String) args[2], listener.unwrap(resultCallback));
                    case SET_CHANNEL_INFO:
                        return delegate.connect((String) args[0], (Integer) args[1], (String) args[2], listener.unwrap(resultCallback));
                    case SDK_VER:
                        return delegate.send(params.get("token"), (String) args[0], listener.unwrap(resultCallback));
                    default:
                        throw new AssertionError();
                }
            }

            // This field is initialised when the task is built, so it exists before dispatch first
            // reads it. onStart finishes the task with true; onError and onComplete finish it with
            // false.
            ITaco.TacoCallback resultCallback = new ITaco.TacoCallback() {
                @Override
                public void onStart() {
                    finish(true);
                }

                @Override
                public void onError(TacoException e) {
                    finish(false);
                }

                @Override
                public void onComplete() {
                    finish(false);
                }
            };

            @Override
            public Set<Integer> getExclusiveTypes() {
                // A fresh set is built on each call. SIGN_UP lists every action except
                // UPDATE_DEVICE_ID. SDK_VER falls through and gives {SDK_VER, UPDATE_DEVICE_ID},
                // while UPDATE_DEVICE_ID alone gives only itself. The two alias actions share the
                // same pair, and each channel action lists only itself.
                HashSet<Integer> concurrency = new HashSet<>();
                switch (action) {
                    case SIGN_UP:
                        concurrency.addAll(Arrays.asList(
                                RequestAction.SIGN_UP.ordinal(),
                                RequestAction.SET_ALIAS.ordinal(),
                                RequestAction.SET_CHANNEL.ordinal(),
                                RequestAction.SET_CHANNEL_INFO.ordinal(),
                                RequestAction.DELETE_ALIAS.ordinal(),
                                RequestAction.SDK_VER.ordinal()));
                        break;
                    case SDK_VER:
                        concurrency.add(RequestAction.SDK_VER.ordinal());
                        // falls through
                    case UPDATE_DEVICE_ID:
                        concurrency.add(RequestAction.UPDATE_DEVICE_ID.ordinal());
                        break;
                    case SET_ALIAS:
                    case DELETE_ALIAS:
                        concurrency.add(RequestAction.DELETE_ALIAS.ordinal());
                        concurrency.add(RequestAction.SET_ALIAS.ordinal());
                        break;
                    case SET_CHANNEL:
                        concurrency.add(RequestAction.SET_CHANNEL.ordinal());
                        break;
                    case SET_CHANNEL_INFO:
                        concurrency.add(RequestAction.SET_CHANNEL_INFO.ordinal());
                        break;
                }
                return concurrency;
            }
        };

        // SIGN_UP is flagged enforced, and DELETE_ALIAS and UPDATE_DEVICE_ID are flagged
        // non-persistent; every other action keeps the Task defaults.
        if (action == RequestAction.SIGN_UP) {
            task.setEnforced(true);
        } else if (action == RequestAction.DELETE_ALIAS || action == RequestAction.UPDATE_DEVICE_ID) {
            task.setPersistent(false);
        }

        return task;
    }

    @Override
    public void onChanged(@NonNull String appKey, @NonNull String token) {
        // Passed straight through without queuing.
        delegate.onChanged(appKey, token);
    }

    public void setCallbackFactory(CallbackFactory listener) {
        // The field is volatile so that the polling loop in dispatch, running on another thread,
        // sees the new factory.
        this.listener = listener;
    }

    /**
     * resultRef doubles as a cancel marker: null means onCancel has already run.
     */
    abstract static class DeferredRequest extends TaskQueue.Task {
        /**
         * Because the reference is weak, holding it does not keep the Completion alive; if the
         * Completion has been collected, onCancel has nothing to complete.
         */
        private WeakReference<Completion> resultRef = new WeakReference<>(null);

        public DeferredRequest(int type, String calls, Map<String, String> params) {
            super(type, calls, params);
        }

        // Dispatches the request and keeps a weak reference to its Completion
        @Override
        public synchronized void run() {
            // run holds the lock for the whole dispatch, including the wait for the factory. A
            // task cancelled before it runs finds resultRef null and is never dispatched.
            if (resultRef != null) {
                resultRef = new WeakReference<>(dispatch());
            }
        }

        abstract Completion dispatch();

        @Override
        protected void onCancel() {
            // Completes the dispatched request if its Completion is still reachable, then clears
            // the ref so that a later run does nothing.
            if (resultRef != null) {
                Completion comp = resultRef.get();
                if (comp != null) {
                    comp.onComplete();
                }
                resultRef = null;
            }
        }
    }
}
