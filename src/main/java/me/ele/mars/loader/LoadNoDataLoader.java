package me.ele.mars.loader;

import android.content.Context;

import me.ele.mars.base.BaseLoader;

import retrofit2.Response;

/**
 * Yields a null result without any network request; loadInBackground returns what loadNoData
 * gives, which is null.
 */
public class LoadNoDataLoader extends BaseLoader {

    @Override
    public Object loadInBackground() {
        return loadNoData();
    }

    public LoadNoDataLoader(Context context, String url) {
        super(context, url);
    }

    public Response loadNoData() {
        return null;
    }

}
