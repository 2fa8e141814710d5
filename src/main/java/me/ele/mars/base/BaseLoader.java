/*
 * Background loader base that gets a fresh Retrofit from RetrofitFactory and caches its last
 * result. The cached result is redelivered on start, and a new load runs only when nothing is
 * cached or the content changed.
 */
package me.ele.mars.base;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import me.ele.mars.net.RetrofitFactory;
import retrofit2.Retrofit;

public abstract class BaseLoader<M> extends AsyncTaskLoader<M> {
    protected Retrofit retrofit;
    protected String url;
    protected M data;

    public BaseLoader(Context context, String url) {
        super(context);
        this.url = url;
        retrofit = RetrofitFactory.createRetrofit();
    }

    @Override
    public void deliverResult(M data) {
        // Cached even while stopped, so onStartLoading can hand it over later without loading
        // again.
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // Example: a loader restarted with data cached and no content change delivers the cache
        // and does not call forceLoad.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override protected void onStopLoading() {
        // Stopping cancels the load in progress but keeps any cached data.
        cancelLoad();
    }
}
