/*
 * Builds an Observable that performs one HTTP download into the cache's file. It resumes with a
 * Range header when the cache holds a partial file for the same code. It emits progress
 * percentages and then a success message once the verifier accepts the file, or an error. When a
 * write fails and internal storage is allowed, StorageFallback moves the file and the write is
 * retried. Setting failed makes the finally block clear the cache.
 */
package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import me.ele.upgrademanager.UpgradeLog;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class DownloadSource implements Func1{
    private DownloadCache cache;
    private StorageFallback verifier;

    /**
     * Raw Func1 entry point: casts the argument to DownloadRequest and builds the same Observable
     * as createDownload.
     */
    @Override
    public Object call(Object o) {
        return createDownload((DownloadRequest) o);
    }

    public DownloadSource(Context context, DownloadCache cache) {
        this.cache = cache;
        this.verifier = new StorageFallback(cache, context);
    }

    public Observable<DownloadMessage> createDownload(final DownloadRequest request) {
        return Observable.create(new Observable.OnSubscribe() {
            BufferedSource bufferedSource;
            DownloadFile downloadFile;
            boolean failed = false;

            @Override
            public void call(Object o) {
                Subscriber<? super DownloadMessage> subscriber = (Subscriber<? super DownloadMessage>)o;
                download(subscriber);
            }

            public void download(Subscriber<? super DownloadMessage> subscriber) {
                Response response = null;
                UpgradeLog.log("start actual download--------->");
                try {
                    // openFile decides between resuming the recorded file and creating a new one.
                    downloadFile = cache.openFile(request);
                    UpgradeLog.log("download infomation: " + request);
                    Request.Builder builder = new Request.Builder().get().url(request.getUrl());
                    if (downloadFile.isPartial()) {
                        // Example: 4096 stored bytes give "bytes=4096-", asking only for the rest.
                        builder.addHeader("Range", "bytes=" + cache.getStoredBytes() + "-");
                    }
                    response = request.getClient().newCall(builder.build()).execute();
                    UpgradeLog.log("response: " + response);
                    // 200 is a full body and 206 a partial one. Any other code marks failed, so
                    // the finally block deletes the file and record.
                    if (response.code() != 200 && response.code() != 206) {
                        this.failed = true;
                        throw new IOException("Unexpected response: " + response);
                    }
                    if (!subscriber.isUnsubscribed()) {
                        writeBody(response.code(), response.body(), subscriber);
                    }
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    // Only failed clears the cache; other IOExceptions, such as network errors,
                    // keep the partial file for a later resume.
                    if (this.failed) {
                        cache.clear();
                    }
                    // The file, source and response body are closed on every path, including
                    // error and unsubscription.
                    DownloadStorage.closeQuietly(downloadFile != null ? downloadFile.getRandomAccessFile() : null);
                    DownloadStorage.closeQuietly(bufferedSource);
                    DownloadStorage.closeQuietly(response != null ? response.body() : null);
                }
            }

            private void writeBody(int code, ResponseBody body, Subscriber<? super DownloadMessage> subscriber) throws IOException {
                this.bufferedSource = body.source();
                InputStream inputStream = body.byteStream();
                long totalBytes = body.contentLength();
                long bytes;
                // For a new file, the record is written first with storedBytes 0. Space is then
                // preallocated when the length is known. If that fails, the file is moved to
                // internal storage and preallocation is retried once.
                if (!this.downloadFile.isPartial()) {
                    cache.setDownloadInfo(this.downloadFile.getFile().getAbsolutePath(), request.getCode(), body.contentLength());
                    if (body.contentLength() > 0) {
                        try {
                            this.downloadFile.getRandomAccessFile().setLength(body.contentLength());
                        } catch (IOException e) {
                            if (!tryVerify()) {
                                this.failed = true;
                                throw e;
                            }
                            this.downloadFile.getRandomAccessFile().setLength(body.contentLength());
                        }
                    }
                } else {
                    bytes = cache.getStoredBytes();
                    // A 206 with a known length reports only the remainder, so the stored bytes
                    // are added. Example: 4096 stored plus 6000 gives a total of 10096. A 200
                    // sends the whole file, so the stored bytes are skipped to line up with the
                    // seek. A 206 with unknown length keeps total -1 and skips nothing.
                    if (!(code != 206 || totalBytes <= 0)) {
                        totalBytes += bytes;
                    } else if (code == 200 && bytes != inputStream.skip(bytes)) {
                        throw new IOException("ship content error");
                    }
                    cache.setTotalBytes(totalBytes);
                    // Writing continues at the stored offset, whether resuming or starting at 0.
                    this.downloadFile.getRandomAccessFile().seek(bytes);
                }
                if (!subscriber.isUnsubscribed() && writeStream(subscriber, inputStream)) {
                    // A file that fails verification ends with a SecurityException; failed is not
                    // set, so the finally block keeps the record.
                    if (request.getVerifier().verify(this.downloadFile.getFile(), request.getCode())) {
                        subscriber.onNext(DownloadMessage.success(this.downloadFile.getFile()));
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onError(new SecurityException("verify file failed"));
                }
            }

            private boolean writeStream(Subscriber<? super DownloadMessage> subscriber, InputStream inputStream) throws IOException {
                byte[] buffer = new byte[8192];
                // startBytes is the running write offset, and totalBytes here is only what
                // remains. Progress is the share of the remainder written in this session.
                // Example: total 10000, stored 4000 leaves 6000 remaining. After 3000 more bytes,
                // progress is 100*3000/6000 = 50.
                long startBytes = cache.getStoredBytes();
                long lastStoredBytes = cache.getStoredBytes();
                long totalBytes = cache.getTotalBytes() - startBytes;
                int lastProgress = 0;
                int count = 5;
                subscriber.onNext(DownloadMessage.progress(0));
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        // Saves the final offset. With an unknown total, no percentages were
                        // emitted in the loop, so 100 is sent here.
                        cache.setStoredBytes(startBytes);
                        if (cache.getTotalBytes() < 0) {
                            subscriber.onNext(DownloadMessage.progress(100));
                        }
                        return true;
                    }
                    try {
                        this.downloadFile.getRandomAccessFile().write(buffer, 0, read);
                    } catch (IOException e) {
                        if (!tryVerify()) {
                            this.failed = true;
                            throw e;
                        }
                        try {
                            this.downloadFile.getRandomAccessFile().write(buffer, 0, read);
                        } catch (IOException e2) {
                            this.failed = true;
                            throw e2;
                        }
                    }
                    startBytes += (long) read;
                    if (cache.getTotalBytes() > 0) {
                        int progress = (int) ((100 * (startBytes - lastStoredBytes)) / totalBytes);
                        if (progress != lastProgress) {
                            // The offset is committed only when the integer percentage changes,
                            // which keeps disk writes to about one per percent.
                            cache.setStoredBytes(startBytes);
                            subscriber.onNext(DownloadMessage.progress(progress));
                            lastProgress = progress;
                        }
                    } else {
                        // Unknown length: persist progress every few chunks
                        count--;
                        // With count 5 and an 8192-byte buffer, the offset is saved at most every
                        // five chunks, about 40 KB.
                        if (count <= 0) {
                            cache.setStoredBytes(startBytes);
                            count = 5;
                        }
                    }
                    // After unsubscription, writing stops without verifying; failed stays false,
                    // so the partial file remains resumable.
                    if (subscriber.isUnsubscribed()) {
                        return false;
                    }
                }
            }

            private boolean tryVerify() throws IOException {
                // Without permission to use internal storage there is no fallback, and the caller
                // marks failed.
                if (!request.isInternalStorageAllowed()) {
                    return false;
                }
                try {
                    boolean verified = verifier.moveToInternal(this.downloadFile);
                    // Records the DownloadFile's current path so the cache points at wherever the
                    // file now is.
                    cache.setFileName(this.downloadFile.getFile().getAbsolutePath());
                    return verified;
                } catch (IOException e) {
                    this.failed = true;
                    throw e;
                }
            }
        });
    }
}
