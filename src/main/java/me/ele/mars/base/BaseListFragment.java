/*
 * List screen base that wires a ListView to item clicks and long clicks, and turns finished
 * Retrofit loaders into success or error handling. Each loader is destroyed as soon as it reports.
 * A null response or body clears the list and shows the error page or a toast, and any other
 * response goes to onLoadSuccess.
 */
package me.ele.mars.base;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import me.ele.mars.R;
import me.ele.mars.model.BaseModel;
import me.ele.mars.util.Toaster;

import retrofit2.Response;

public abstract class BaseListFragment<D> extends BaseAdapterViewFragment<D, ListView> implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class finds listView in this layout.
        return inflater.inflate(R.layout.lib_list_content_simple, container, false);
    }

    protected boolean showDivider() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        if (!showDivider()) {
            // A null divider hides the lines between rows when a subclass returns false from
            // showDivider.
            listView.setDivider(null);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Every loader used with this fragment must yield a retrofit2 Response, or this cast
        // throws.
        onLoadResult(loader, (Response) data);
    }

    @Override
    public void onLoadResult(Loader<Response> loader, Response response) {
        loadingDialog.dismiss();
        int id = loader.getId();
        // The finished loader is destroyed, so a later load with the same id runs again instead of
        // reusing the old result.
        getLoaderManager().destroyLoader(id);
        if (response == null || response.body() == null) {
            // Passes an empty list so rows from an earlier load are cleared before the error is
            // shown.
            onDataLoaded(new ArrayList<>());
            if (errorPageLayout != null) {
                Bundle bundle = new Bundle();
                bundle.putString("data", response == null ? "服务器错误" : response.message());
                showErrorPage(ErrorType.LOAD_FAIL, bundle);
            } else {
                Toaster.postToast(response == null ? "服务器错误" : response.message());
            }
        } else {
            // Example: with id 0x10000003, id & 0x10000000 equals 0x10000000, so no toast appears;
            // with id 3 the result is 0, so a failed model is toasted.
            BaseModel model = (BaseModel) response.body();
            // loader ids with this bit set get no error toast
            if (model != null && !model.isSuccess() && (id & 0x10000000) != 0x10000000) {
                Toaster.postToast(getErrorMessage(model.msg));
            }
            // Reached even when the model reports failure, so onLoadSuccess must check isSuccess
            // itself.
            onLoadSuccess(id, response);
        }
    }
}
