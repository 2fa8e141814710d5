/*
 * Routes tracked events either to an immediate upload or into local storage, and runs a
 * self-rescheduling loop that uploads stored batches. track sends immediate events on a cached
 * thread pool and posts everything else as a write to a single background handler thread. sync
 * posts a batch upload to that same thread; its result adjusts the backoff timer and schedules the
 * next sync message, whose handling calls sync again, so one call starts a repeating cycle.
 * Because writes and syncs share one thread, they run one at a time in posting order.
 */
package me.ele.gandalf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.extend.immediate.ImmediateEvent;
import me.ele.gandalf.extend.devubt.DevUbtEvent;
import me.ele.http.HttpClientFactory;
import me.ele.log.Logger2;

import okhttp3.OkHttpClient;

class EventQueue implements Handler.Callback {
    private static final String TAG = "Gandalf.EventQueue";

    private static final String DISPATCHER_THREAD_NAME = "event_dispatcher";
    private static final int MSG_SYNC = 100;

    private HandlerThread thread;
    private Handler handler;

    private EventDao dao;
    private BodyWriter<List<String>> bodyWriter;
    private OkHttpClient httpClient;
    private DynamicTimer backoff;
    private Executor executor = Executors.newCachedThreadPool();

    EventQueue(Context context, BodyWriter<List<String>> bodyWriter) {
        this.bodyWriter = bodyWriter;
        // Storage and batch uploads run on this one background-priority thread, off the main
        // thread.
        this.thread = new HandlerThread(DISPATCHER_THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
        this.thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        this.dao = new EventDao(context);
        this.httpClient = HttpClientFactory.create(true, true);
        this.backoff = new DynamicTimer();
    }

    OkHttpClient getClient(String url) {
        return httpClient;
    }

    EventDao getDao() {
        return dao;
    }

    BodyWriter<List<String>> getBodyWriter() {
        return bodyWriter;
    }

    protected Looper getLooper() {
        return thread.getLooper();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.what) {
            case MSG_SYNC:
                Logger2.log(TAG, "execute MSG_SYNC");
                // Handling MSG_SYNC starts another sync, which schedules the next MSG_SYNC when it
                // finishes.
                result = true;
                sync();
                break;
            default:
                break;
        }
        return result;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void scheduleSync() {
        // Removing pending sync messages first keeps at most one scheduled, so repeated results do
        // not stack up extra syncs.
        handler.removeMessages(MSG_SYNC);
        handler.sendEmptyMessageDelayed(MSG_SYNC, backoff.getIntervalMillis());
    }

    public void sync() {
        Logger2.log(TAG, "startSync: " + System.currentTimeMillis());
        // The task runs on the handler thread after any writes posted before it.
        handler.post(new SyncTask(EventQueue.this, new SyncCallback() {
            @Override
            public void onResult(boolean success) {
                backoff.adjustPeriod(success);
                scheduleSync();
            }
        }));
    }

    public void track(Trackable event) {
        if (!(event instanceof Event || event instanceof DevUbtEvent || event instanceof ImmediateEvent)) {
            throw new IllegalArgumentException("only Event、DevUbtEvent and subclass of CommonBaseEvent is supported");
        }

        // Counted for every accepted event, immediate or not, before routing.
        Counter.increment("trackCount");
        // For stored events, serialization happens on the calling thread and only the database
        // write is deferred to the handler thread.
        if (event.immediate()) {
            trackAsync(event);
        } else {
            // save log to sqlite
            handler.post(new WriteTask(EventQueue.this, event.serialize(), EnvManager.isDebug()));
        }
    }

    private void trackAsync(final Trackable event) {
        // Immediate uploads run on the pool outside the handler thread and are neither stored nor
        // retried; only a successful upload counts toward trackUploadCount.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (Uploader.create(EventQueue.this).uploadEvent(event)) {
                    Counter.add("trackUploadCount", 1);
                }
            }
        });
    }

    private static class SyncTask implements Runnable {
        private SyncCallback callback;

        private boolean success;
        private EventDao dao;
        private EventQueue eventQueue;
        private BodyWriter<List<String>> bodyWriter;

        public SyncTask(EventQueue eventQueue, SyncCallback callback) {
            this.eventQueue = eventQueue;
            this.callback = callback;
            this.bodyWriter = eventQueue.getBodyWriter();
            this.dao = eventQueue.getDao();
            // success starts as true, so a sync that finds no stored logs still counts as a
            // success for the backoff.
            this.success = true;
        }

        @Override
        public void run() {
            // When tracking is disabled remotely, nothing is read or sent and the run is reported
            // as a failure.
            if (!RemoteControl.isEnabled()) {
                success = false;
            } else {
                try {
                    List<String> ids = new ArrayList<>();
                    // Only rows whose debug flag matches the current environment are picked up,
                    // and ids is filled alongside logs for later deletion.
                    List<String> logs = dao.query(EnvManager.isDebug(), ids);
                    if (logs.size() > 0) {
                        uploadFiles(logs, ids);
                    }
                } catch (Exception e) {
                    // An exception is logged and leaves success at its last value; the callback
                    // still runs, so the loop continues.
                    Logger2.log(TAG, "", e);
                }
            }
            Logger2.log(TAG, "success: " + success);
            if (callback != null) {
                callback.onResult(success);
            }
        }

        private void uploadFiles(List<String> logs, List<String> ids) {
            Counter.increment("sendFileRequestCount");
            // All logs in the batch go out in one request. Rows are deleted only after it
            // succeeds, so a failed batch is sent again on a later sync.
            success = Uploader.create(eventQueue).upload(bodyWriter.toRequestBody(logs));
            if (success) {
                dao.deleteByIds(ids);
                // Example: a batch of 20 logs adds 20 to trackUploadCount but only 1 to
                // successCount.
                Counter.add("trackUploadCount", logs.size());
                Counter.increment("successCount");
            }
        }
    }

    private static class WriteTask implements Runnable {
        private final EventQueue queue;
        private final EventDao dao;
        private String json;
        private boolean debug;

        public WriteTask(EventQueue queue, String json, boolean debug) {
            this.queue = queue;
            this.dao = queue.getDao();
            this.json = json;
            this.debug = debug;
        }

        @Override
        public void run() {
            try {
                if (dao.insert(json, debug)) {
                    Counter.increment("writeCount");
                } else {
                    recordWriteFailure(new Exception("insert failed"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                recordWriteFailure(e);
            }
        }

        /**
         * Reached when insert throws or returns false, because insert catches SQLException itself.
         * The event is then sent directly, followed by a dev_error report.
         */
        private void recordWriteFailure(Exception e) {
            Uploader.create(queue).uploadJson(json);
            Event event = Event.devError(FrameworkApp.TRACKER, e.getMessage());
            Uploader.create(queue).uploadJson(event.serialize());
        }
    }
}
