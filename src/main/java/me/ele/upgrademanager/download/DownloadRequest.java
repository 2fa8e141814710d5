package me.ele.upgrademanager.download;

import okhttp3.OkHttpClient;

/**
 * One APK download as ApkDownloader.newTask builds it; fields are fixed once it starts.
 */
public class DownloadRequest {

    private final String url;
    private final OkHttpClient client;
    private final String code;
    private final Verifier verifier;
    private final DownloadListener listener;
    private final boolean wifiOnly;
    private final boolean resumable;
    /**
     * The upgrade changes neither: the file may fall back to the app's cache directory, and the
     * listener hears everything on the main thread.
     */
    private final boolean internalStorageAllowed = true;
    private final boolean mainThreadCallback = true;

    private DownloadRequest(Builder builder, DownloadListener listener) {
        url = builder.url;
        client = builder.client;
        code = builder.digest;
        verifier = builder.verifier;
        wifiOnly = builder.wifiOnly;
        resumable = builder.resumable;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The expected digest; it also keys the cache and the running task.
     */
    public String getCode() {
        return code;
    }

    public Verifier getVerifier() {
        return verifier;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public boolean isInternalStorageAllowed() {
        return internalStorageAllowed;
    }

    public boolean isMainThreadCallback() {
        return mainThreadCallback;
    }

    @Override
    public String toString() {
        return "DownloadRequest{url='" + url + "', code='" + code + "', wifiOnly=" + wifiOnly
                + ", resumable=" + resumable + ", internalStorageAllowed=" + internalStorageAllowed
                + ", mainThreadCallback=" + mainThreadCallback + '}';
    }

    public static class Builder {

        private final ApkDownloader manager;
        private final String url;
        private final OkHttpClient client;
        private boolean wifiOnly;
        private boolean resumable;
        private String digest;
        private Verifier verifier;

        Builder(ApkDownloader manager, String url, OkHttpClient client) {
            this.manager = manager;
            this.url = url;
            this.client = client;
        }

        public Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public Builder setDigest(String digest) {
            this.digest = digest;
            return this;
        }

        public Builder setVerifier(Verifier verifier) {
            this.verifier = verifier;
            return this;
        }

        public Builder setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        /**
         * Starts the download, or joins the running one with the same digest.
         */
        public Cancelable start(DownloadListener listener) {
            return manager.start(new DownloadRequest(this, listener));
        }
    }
}
