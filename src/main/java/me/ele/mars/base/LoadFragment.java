/*
 * Fragment base for network loads built on retrofit2 Responses. It checks connectivity before
 * restarting a loader and destroys each loader when it finishes. A null response or body goes to
 * the error page or a toast, and everything else goes to onLoadSuccess. It also answers the
 * embedded error page's ready and retry events, filtered by this fragment's hashCode.
 */
package me.ele.mars.base;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.event.CountValue;
import me.ele.mars.event.ValueHolder;
import me.ele.mars.model.BaseModel;
import me.ele.mars.util.CommonUtils;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public abstract class LoadFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {


    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Loaders passed to this fragment must yield a retrofit2 Response, or this cast throws.
        onLoadResult(loader, (Response) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(ValueHolder valueHolder) {
        // Matches the parent hashCode posted by ErrorPageFragment, so only the fragment whose page
        // was tapped retries.
        if (valueHolder.value == hashCode()) {
            onErrorRetry(valueHolder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onErrorPageInitCompleteEvent(CountValue countValue) {
        if (countValue.count == hashCode()) {
            onErrorPageReady();
        }
    }

    protected void loadWithNetworkCheck(int loadId, Bundle bundle, LoaderManager.LoaderCallbacks loaderCallbacks) {
        if (CommonUtils.isNetworkConnected(activity)) {
            // restartLoader drops any running loader with this id and starts a new one.
            getLoaderManager().restartLoader(loadId, bundle, loaderCallbacks);
        } else {
            if (errorPageLayout != null) {
                // Without a network, the load is never started and no loader callback runs.
                showErrorPage(ErrorType.NO_NET);
            } else {
                Toaster.postResToast(R.string.no_net);
            }
        }
    }

    public void onLoadResult(Loader<Response> loader, Response response) {
        loadingDialog.dismiss();
        int id = loader.getId();
        getLoaderManager().destroyLoader(id);
        if (response == null || response.body() == null) {
            if (errorPageLayout != null) {
                // Unlike BaseListFragment, this shows LOAD_FAIL without a message bundle and
                // leaves list data alone.
                showErrorPage(ErrorType.LOAD_FAIL);
            } else {
                Toaster.postToast(response == null ? "服务器错误" : response.message());
            }
        } else {
            BaseModel model = (BaseModel) response.body();
            // loader ids with this bit set get no error toast
            int filter = 0x10000000;
            // A failed model is toasted only if the loader id lacks the filter bit.
            if (model != null && !model.isSuccess() && (id & filter) != filter) {
                // A failed model whose code equals this constant gets no toast but still reaches
                // onLoadSuccess.
                if (!"ACCOUNT0021".equals(model.code)) {
                    Toaster.postToast(getErrorMessage(model.msg));
                }
            }
            onLoadSuccess(id, response);
        }
    }


    protected String getErrorMessage(String msg) {
        // A null server message is replaced by a fixed fallback text.
        return msg == null ? "服务器错误" : msg;
    }


    /**
     * 错误页初始化完成
     */
    protected abstract void onErrorPageReady();

    /**
     * 加载页面成功后的动作
     */
    protected abstract void onLoadSuccess(int id, Response response);

    /**
     * 加载错误重试
     */
    protected abstract void onErrorRetry(ValueHolder valueHolder);

    @Override
    public abstract Loader onCreateLoader(int id, Bundle args);
}
