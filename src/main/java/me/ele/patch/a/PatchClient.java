/*
 * Plugs patch version checking into a GrandModule request-interception framework. The module's
 * interceptor acts on requests whose URL does not match PatchEnv. For those, it supplies a JSON
 * body built from the configured PatchCallback and the subclass's current version, and it calls
 * applyPatch when the reported version differs. Subclasses supply getCurrentVersion and
 * applyPatch. setConfig must be given a non-null callback before anything is intercepted, because
 * shouldIntercept returns false while config is null.
 */
package me.ele.patch.a;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.RequestInterceptor;
import me.ele.patch.PatchCallback;
import me.ele.patch.manager.PatchEnv;

import okhttp3.Request;

public abstract class PatchClient extends GrandModule {

    private Context appContext;
    private final Gson gson;
    private PatchCallback config;

    @Override
    @NonNull
    public RequestInterceptor getInterceptor() {
        return listener;
    }

    @Override
    @NonNull
    public String getName() {
        return "me.ele.sdk.andurilpatch";
    }

    @Override
    @NonNull
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    @NonNull
    public Context getContext() {
        return appContext;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public PatchClient(Context appContext, Gson gson) {
        this.appContext = appContext;
        this.gson = gson;
    }

    public void setConfig(PatchCallback config) {
        this.config = config;
    }

    public PatchCallback getConfig() {
        return config;
    }

    protected abstract void applyPatch();

    protected abstract String getCurrentVersion();

    /**
     * The anonymous interceptor reads config and gson from the enclosing instance at call time, so
     * a later setConfig takes effect without recreating it.
     */
    private RequestInterceptor listener = new RequestInterceptor() {

        @Override
        public String getContent() {
            // The body is serialized under the keys "ver" and "type" declared on PatchVersion.
            return gson.toJson(PatchVersion.of(config, getCurrentVersion()));
        }

        @Override
        public boolean shouldIntercept(@NonNull Request request) {
            return config != null && !PatchEnv.match(request.url());
        }

        @Override
        public void onResult(@NonNull String version) {
            // Any mismatch triggers applyPatch, whether the reported version is older or newer;
            // only an equal string does nothing.
            if (!version.equals(getCurrentVersion())) {
                applyPatch();
            }
        }
    };

    public static class PatchVersion {
        @SerializedName("ver")
        public String version;

        @SerializedName("type")
        public int type;

        public static PatchVersion of(PatchCallback config, String currentVersion) {
            PatchVersion version = new PatchVersion();
            // ordinal() ties the sent value to the declaration order of the patch type enum, so
            // reordering its constants changes what the server receives.
            version.type = config.getPatchType().ordinal();
            version.version = currentVersion;
            return version;
        }
    }
}
