/*
 * Turns a PatchInfo into a verified download task on DownloadManager2, reporting DOWNLOAD when the
 * task is built and DOWNLOADED on success. Parameters are checked first; bad input yields
 * DownloadHandle.EMPTY and, when a listener exists, an error delivered through a main-thread
 * proxy. Every other event is relayed unchanged to the caller's listener.
 */
package me.ele.patch;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import me.ele.http.HttpClientFactory;
import me.ele.patch.download.DownloadHandle;
import me.ele.patch.download.DownloadListener;
import me.ele.patch.download.DownloadManager2;
import me.ele.patch.download.DownloadSource;
import me.ele.patch.download.digest.FileDigestVerifier;
import me.ele.patch.exposed.PatchErrorListener;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.b.PatchInfo;
import me.ele.patch.report.PatchReporter;
import me.ele.patch.report.Status;

/**
 * 描述：下载补丁
 */
class PatchDownloader {

    private DownloadManager2 downloadManager;

    public PatchDownloader(Context context) {
        downloadManager = DownloadManager2.getInstance(context);
    }

    public void cancelAll() {
        downloadManager.cancelAll();
    }

    public DownloadHandle download(boolean force, final PatchInfo info, final PatchErrorListener listener) {
        if (!validateParams(info, listener)) {
            return DownloadHandle.EMPTY;
        }
        final PatchType patchType = PatchType.of(info.getPatchType());
        PatchReporter.report(Status.DOWNLOAD, patchType);
        // The HTTP client comes from HttpClientFactory, not from the Grand engine used for checks;
        // the expected code and a verifier built from the verify type go to the task.
        return downloadManager.newTask(info.getUrl(), HttpClientFactory.create(false, false))
                .forceDownload(force)
                .code(info.getVeriCode())
                .verifyHandler(createSource(info.getVeriType()))
                .buildWithListener(new DownloadListener() {
                    @Override
                    public void onProgress(int total) {
                        listener.onProgress(total);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        listener.onError(exception);
                    }

                    @Override
                    public void onSuccess(File localFile) {
                        // Reported before the listener runs, so the status is recorded even if the
                        // listener throws.
                        PatchReporter.report(Status.DOWNLOADED, patchType);
                        listener.onSuccess(localFile);
                    }

                });
    }

    private boolean validateParams(PatchInfo info, PatchErrorListener listener) {
        final String url = info.getUrl();
        final String veriType = info.getVeriType();
        final String veriCode = info.getVeriCode();
        // All three strings must be non-empty and a listener present; an info with a valid url but
        // an empty verify code fails here.
        if (TextUtils.isEmpty(url)
                || TextUtils.isEmpty(veriType)
                || TextUtils.isEmpty(veriCode)
                || listener == null) {
            if (listener != null) {
                // The proxy posts onError to the main thread when called elsewhere, so the
                // caller's listener always runs there.
                PatchUtils
                        .createMainThreadProxy(PatchErrorListener.class, listener)
                        .onError(new IllegalArgumentException("url or verifyType or verifyCode is illegal"));
            }
            return false;
        }

        return true;
    }

    private DownloadSource createSource(String veriType) {
        // On the download path validateParams has already rejected an empty type, so there a
        // FileDigestVerifier is always built.
        return TextUtils.isEmpty(veriType) ? DownloadSource.NONE : new FileDigestVerifier(veriType);
    }

}
