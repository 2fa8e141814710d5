/*
 * Lazily created singleton behind PatchManager2 that owns patch storage, downloading and check
 * requests. Its constructor registers a PatchClient with GrandClient; once Grand calls
 * onGrandInit, a PatchRequester is built on the engine's HTTP client, and sendRequest depends on
 * that having happened. When the client asks to apply a patch, the registered PatchCallback
 * supplies env and type for a new request, and the patch found is handed to its onPatchReady.
 * Store and downloader are created on first use.
 */
package me.ele.patch;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.common.GsonFactory;
import me.ele.foundation.AppInfo;
import me.ele.mt.grand.GrandClient;
import me.ele.mt.grand.GrandContext;
import me.ele.patch.PatchOptions.PatchOptionsBuilder;
import me.ele.patch.a.PatchClient;
import me.ele.patch.download.DownloadHandle;
import me.ele.patch.exposed.PatchErrorListener;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.b.PatchInfo;

class PatchCore {

    /**
     * volatile so the double-checked locking in init publishes a fully built instance.
     */
    private static volatile PatchCore instance;
    private static Context appContext = AppInfo.getContext();
    private PatchDownloader downloader;
    PatchRequester requester;
    private PatchOptionsBuilder builder;
    private PatchStore store;
    private PatchClient callbackHolder;
    private Context context;

    /**
     * Only the first call creates the instance; later calls, even with another context, are
     * ignored.
     */
    static void init(Context context) {
        if (instance == null) {
            synchronized (PatchCore.class) {
                if (instance == null) {
                    // getSafeContext keeps the application context, falling back to AppInfo's
                    // context when null is passed.
                    instance = new PatchCore(PatchUtils.getSafeContext(context));
                }
            }
        }
    }

    static PatchCore getInstance() {
        init(appContext);
        return instance;
    }

    private PatchCore(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        builder = new PatchOptionsBuilder(this);
        callbackHolder = new PatchClient(context, GsonFactory.getGson()) {

            // Shared by every applyPatch call of this client, so the registered callback hears
            // onPatchReady at most once for the life of this core.
            AtomicBoolean notified = new AtomicBoolean(false);

            @Override
            protected void applyPatch() {
                final PatchCallback callback = getConfig();
                new PatchOptionsBuilder(PatchCore.this)
                        .setEnv(callback.getEnv())
                        .setPatchType(callback.getPatchType())
                        .build(new PatchListener() {
                            @Override
                            public void onPatchReady(PatchInfo patch) {
                                if (notified.compareAndSet(false, true)) {
                                    callback.onPatchReady(patch);
                                }
                            }

                            // Called when a check answer has no patch data; nothing is done here.
                            @Override
                            public void load() {

                            }

                        });
            }

            @Override
            protected String getCurrentVersion() {
                // Reports the patch version last saved in the store.
                return getStore().getVersion();
            }

            @Override
            public void onGrandInit(@NonNull GrandContext grand) {
                requester = new PatchRequester(PatchCore.this, grand.getEngine().newClientBuilder(true, false).build());
            }
        };
        GrandClient.getInstance().register(callbackHolder);
        this.context = context;
    }

    /**
     * synchronized so concurrent first calls share one downloader; getStore does the same for the
     * store.
     */
    private synchronized PatchDownloader getDownloader() {
        if (downloader == null) {
            downloader = new PatchDownloader(context);
        }
        return downloader;
    }

    final synchronized PatchStore getStore() {
        if (store == null) {
            store = new PatchStore(context);
        }
        return store;
    }

    DownloadHandle buildFrom(PatchManager2.PatchManagerBuilder old) {
        return builder.build(old);
    }

    PatchOptionsBuilder newOptionsBuilder() {
        return new PatchOptionsBuilder(this);
    }

    DownloadHandle sendRequest(PatchOptions options) {
        return requester.sendRequest(options);
    }

    String getVersion() {
        return getStore().getVersion();
    }

    DownloadHandle download(boolean force, final PatchInfo info, final PatchErrorListener listener) {
        return getDownloader().download(force, info, listener);
    }

    void clearPatches() {
        getStore().clearPatches();
    }

    void cancelDownloads() {
        getDownloader().cancelAll();
    }

    void setVersion(String version) {
        getStore().setVersion(version);
    }

    void setCallback(PatchCallback callback) {
        if (callback == null) {
            throw new NullPointerException();
        }
        callbackHolder.setConfig(callback);
    }

}
