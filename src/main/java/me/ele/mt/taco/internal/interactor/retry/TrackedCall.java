/*
 * Keeps a shared list of calls still in progress: the constructor adds the wrapper, and the
 * wrapper removes itself once execute returns or throws, or once the enqueued callback has run on
 * either path. Both the add and the remove lock the list object itself. Every other method
 * forwards to the wrapped call unchanged.
 */
package me.ele.mt.taco.internal.interactor.retry;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps a OkHttp {@link Call}, adding itself to a list when created and
 * removing itself from the list once the real call has finished.
 */
public class TrackedCall implements Call {
    private final Call delegate;
    private final List<Call> activeCalls;

    public TrackedCall(Call delegate, List<Call> activeCalls) {
        this.delegate = delegate;
        this.activeCalls = activeCalls;
        // The call is added at construction, so a wrapper that is never executed or enqueued stays
        // in the list.
        synchronized (this.activeCalls) {
            this.activeCalls.add(this);
        }
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Response execute() throws IOException {
        Response result;

        try {
            result = delegate.execute();
        } finally {
            // The finally block removes the call even when execute throws.
            untrack();
        }

        return result;
    }

    private void untrack() {
        synchronized (activeCalls) {
            activeCalls.remove(this);
        }
    }

    @Override
    public void enqueue(final Callback callback) {
        delegate.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // The callback receives this wrapper rather than the inner call, so the caller
                    // sees the same object that is in the list; removal happens after the callback
                    // returns, even if it throws.
                    callback.onFailure(TrackedCall.this, e);
                } finally {
                    untrack();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.onResponse(TrackedCall.this, response);
                } finally {
                    untrack();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Cancelling does not remove the call by itself; removal waits for execute to finish or
        // for the delegate's callback to run.
        delegate.cancel();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }
}
