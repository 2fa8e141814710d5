/*
 * Activity base for one-shot loaders. Each finished loader is destroyed before its result goes to
 * onLoadResult by id, so starting the same id again runs a new load.
 */
package me.ele.mars.base;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

public abstract class LoadActivity<M> extends BaseActivity implements LoaderManager.LoaderCallbacks<M> {

    @Override
    public void onLoadFinished(Loader<M> loader, M data) {
        int id = loader.getId();
        // Destroyed before the subclass sees the data, so onLoadResult may start a new loader with
        // the same id.
        getSupportLoaderManager().destroyLoader(id);
        onLoadResult(id, data);
    }


    @Override
    public void onLoaderReset(Loader<M> loader) {

    }

    protected abstract void onLoadResult(int id, M data);

    @Override
    public abstract Loader<M> onCreateLoader(int id, Bundle args);

}
