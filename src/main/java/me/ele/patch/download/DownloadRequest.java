/*
 * Immutable description of one download, created through the Builder. The Builder's build hands
 * the request straight to DownloadManager2.start, so building a request also starts it. Defaults
 * are: no resume, no forced download, the DEFAULT verification source, and a code equal to the
 * URL.
 */
package me.ele.patch.download;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

public class DownloadRequest {

    private OkHttpClient client;
    private String url;
    private DownloadSource verifyHandler;
    private DownloadListener listener;
    private boolean allowResume;
    private String code;
    private boolean forceDownload;

    DownloadRequest(Builder builder) {
        url = builder.url;
        client = builder.client;
        listener = builder.listener;
        allowResume = builder.allowResume;
        // The code keys both the cache entry and the running task; without one, two requests for
        // the same URL share a code.
        if (builder.code == null) {
            code = builder.url;
        } else {
            code = builder.code;
        }
        verifyHandler = builder.verifyHandler;
        forceDownload = builder.forceDownload;
    }

    public String getUrl() {
        return url;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public DownloadSource getVerifyHandler() {
        return verifyHandler;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public boolean isAllowResume() {
        return allowResume;
    }

    public String getCode() {
        return code;
    }

    public boolean isForceDownload() {
        return forceDownload;
    }

    public static class Builder {

        private String url;
        private OkHttpClient client;
        private DownloadListener listener;

        /**
         * In DownloadManager, allowResume also moves message delivery and cancellation notices to
         * the main thread.
         */
        private boolean allowResume = false;
        private String code = null;
        private DownloadSource verifyHandler = DownloadSource.DEFAULT;
        private boolean forceDownload = false;

        private DownloadManager2 manager;

        /**
         * Package-private. url and client must be set through the package-private setters before
         * build, because the constructor copies them as they are.
         */
        Builder(DownloadManager2 manager) {
            this.manager = manager;
        }

        public Builder allowResume(boolean allowResume) {
            this.allowResume = allowResume;
            return this;
        }

        public Builder forceDownload(boolean forceDownload) {
            this.forceDownload = forceDownload;
            return this;
        }

        /**
         * null is rejected, but an empty code is accepted and used as the key.
         */
        public Builder code(String code) {
            if (code == null) {
                throw new IllegalArgumentException("code == null");
            }
            this.code = code;
            return this;
        }

        /**
         * Replacing the DEFAULT source changes how both cached and freshly downloaded files are
         * verified.
         */
        public Builder verifyHandler(DownloadSource verifyHandler) {
            if (verifyHandler == null) {
                throw new IllegalArgumentException("VerifyHandler == null");
            }
            this.verifyHandler = verifyHandler;
            return this;
        }

        public DownloadHandle buildWithDefaults() {
            // The anonymous adapter overrides nothing, so notifications go to the adapter's own
            // handlers; the returned handle can still cancel the task.
            return buildWithListener(new DownloadListenerAdapter() {});
        }

        public DownloadHandle buildWithListener(DownloadListener listener) {
            return setListener(listener).build();
        }

        Builder setUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is empty");
            }
            this.url = url;
            return this;
        }

        Builder setClient(OkHttpClient client) {
            if (client == null) {
                throw new IllegalArgumentException("client == null");
            }
            this.client = client;
            return this;
        }

        Builder setListener(DownloadListener listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener == null");
            }
            this.listener = listener;
            return this;
        }

        DownloadHandle build() {
            // The constructor copies the builder's fields now, so later builder changes do not
            // affect the request already started.
            return manager.start(new DownloadRequest(this));
        }

    }
}
