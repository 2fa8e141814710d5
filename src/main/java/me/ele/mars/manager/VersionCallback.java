/*
 * Reads the server's version list and starts a refetch only for the data sets whose version
 * differs from the saved one.
 */
package me.ele.mars.manager;

import com.annimon.stream.Stream;

import me.ele.mars.util.PreferenceStore;
import me.ele.mars.model.VersionModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VersionCallback implements Callback<VersionModel> {
    final DataSyncManager dataSyncManager;

    VersionCallback(DataSyncManager dataSyncManager) {
        this.dataSyncManager = dataSyncManager;
    }

    @Override
    public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
        VersionModel model = response.body();

        // An empty or missing list does nothing, and network failures are ignored, so nothing
        // syncs until fetchVersionList runs again.
        if (model != null && model instanceof VersionModel && model.data != null
            && model.data.versionList != null && model.data.versionList.size() > 0) {
            Stream.of(model.data.versionList).forEach(VersionConsumer.create(this));
        }
    }

    /**
     * Codes other than the two checked here are skipped. The saved config is on the left of
     * equals, so PreferenceStore must return a non-null string.
     */
    final void handleVersion(VersionModel.Version version) {
        if ("D00301".equals(version.code)) {
            if (!PreferenceStore.getCityConfig().equals(version.value)) {
                dataSyncManager.fetchCityList(version.value);
            }
        } else if ("D00302".equals(version.code)) {
            if (!PreferenceStore.getFilterConfig().equals(version.value)) {
                dataSyncManager.fetchFilterList(version.value);
            }
        }
    }

    @Override
    public void onFailure(Call<VersionModel> call, Throwable throwable) {
    }
}
