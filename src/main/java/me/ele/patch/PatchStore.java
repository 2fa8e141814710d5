package me.ele.patch;

import android.content.Context;
import android.content.SharedPreferences;

import me.ele.patch.download.DownloadManager2;

/**
 * Keeps the version of the last patch the service offered, and clears the downloaded patch.
 */
class PatchStore {

    private static final String KEY_VERSION = "patch_version";

    private final Context context;
    private final SharedPreferences prefs;

    PatchStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_patch_store", Context.MODE_PRIVATE);
    }

    String getVersion() {
        return prefs.getString(KEY_VERSION, null);
    }

    void setVersion(String version) {
        prefs.edit().putString(KEY_VERSION, version).apply();
    }

    /**
     * Deletes the downloaded patch file; AndFix keeps its own copy once it was added.
     */
    void clearPatches() {
        DownloadManager2.getInstance(context).clear();
    }
}
