/*
 * Performs the network download for a request as a cold Observable. On subscription it opens the
 * cache file for the request and issues a GET, adding a Range header when resuming. It writes the
 * body into the file while emitting progress percentages, then verifies the result and emits the
 * renamed file followed by completion. Byte counts are kept in DownloadCache as the body arrives,
 * so an interrupted download can resume from storedBytes. Write failures on forced downloads are
 * retried once after CacheFileCopier relocates the file, and the failed flag marks errors after
 * which the cache entry is cleared.
 */
package me.ele.patch.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import me.ele.upgrademanager.download.DownloadFile;

class Downloader implements Func1<DownloadRequest, Observable<DownloadMessage>> {

    private DownloadCache cache;
    private CacheFileCopier copier;

    @Override
    public Observable<DownloadMessage> call(DownloadRequest request) {
        return download(request);
    }

    public Observable<DownloadMessage> download(final DownloadRequest request) {
        return Observable.create(new Observable.OnSubscribe() {

            // Run state shared by doDownload and its helpers, so the finally block can close the
            // file and source and decide whether to clear the cache.
            BufferedSource source;
            DownloadFile handle;
            boolean failed = false;

            @Override
            public void call(Object o) {
                Subscriber<? super DownloadMessage> subscriber = (Subscriber<? super DownloadMessage>) o;
                doDownload(subscriber);
            }

            public void doDownload(Subscriber<? super DownloadMessage> subscriber) {
                try {
                    handle = cache.openFor(request);
                    Request.Builder builder = new Request.Builder().get().url(request.getUrl());
                    // Example: resuming with 4096 bytes stored sends "Range: bytes=4096-".
                    if (handle.isPartial()) {
                        builder.addHeader("Range", "bytes=" + cache.getStoredBytes() + "-");
                    }

                    Response response = request.getClient().newCall(builder.build()).execute();
                    source = response.body().source();
                    // Only 200 and 206 are accepted; any other status sets failed, so the finally
                    // block clears the cache entry and deletes the file.
                    switch (response.code()) {
                        case 200:
                        case 206:
                            break;
                        default:
                            failed = true;
                            throw new IOException("Unexpected response: " + response);
                    }

                    if (!subscriber.isUnsubscribed()) {
                        writeBody(response.request().url().toString(), response.code(), response.body(), subscriber);
                    }

                } catch (IOException e) {
                    // An error arriving after unsubscription is dropped instead of delivered.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    if (failed) {
                        Downloader.this.cache.clear();
                    }
                    if (handle != null) {
                        FileUtils.closeQuietly(handle.getRandomAccessFile());
                    }
                    FileUtils.closeQuietly(source);
                }
            }

            private void writeBody(String url, int code, ResponseBody body, Subscriber<? super DownloadMessage> subscriber) throws IOException {

                source = body.source();

                InputStream stream = body.byteStream();

                long write = body.contentLength();

                if (!handle.isPartial()) {

                    // A fresh download records its path, code and length. An unknown length (-1)
                    // also skips the presizing below.
                    cache.save(handle.getFile().getAbsolutePath(), request.getCode(), body.contentLength());

                    if (body.contentLength() > 0) {
                        try {
                            handle.getRandomAccessFile().setLength(body.contentLength());
                        } catch (IOException e) {
                            // Presizing failures get one retry after tryRecover relocates the
                            // file; otherwise failed is set and the exception propagates.
                            if (tryRecover()) {
                                handle.getRandomAccessFile().setLength(body.contentLength());
                            } else {
                                failed = true;
                                throw e;
                            }
                        }
                    }

                } else {

                    long storedBytes = cache.getStoredBytes();

                    // Example: with 1000 bytes stored, a 206 carrying 500 bytes gives a total of
                    // 1500. A 200 means the whole file was sent, so contentLength is already the
                    // full size and the first 1000 bytes are skipped.
                    if (code == 206 && write > 0) {
                        write = write + storedBytes;
                    } else if (code == 200) {
                        long skipped = stream.skip(storedBytes);
                        // skip can return fewer bytes than requested; a shortfall aborts with an
                        // IOException without setting failed, so the cache entry is kept.
                        if (storedBytes != skipped) {
                            throw new IOException("ship content error");
                        }
                    }

                    // A 206 with unknown length leaves write at -1, so the total is recorded as
                    // unknown.
                    cache.setTotalBytes(write);

                    // Writing resumes right after the bytes already stored.
                    handle.getRandomAccessFile().seek(storedBytes);
                }

                if (!subscriber.isUnsubscribed()) {
                    if (readBody(subscriber, stream)) {

                        // If verification fails, failed stays false, so the file stays cached.
                        // DownloadManager's cached-file check verifies it again on the next start
                        // and clears it then.
                        if (request.getVerifyHandler().verify(handle.getFile(), request.getCode())) {

                            final File file = renameByUrl(url, handle.getFile());

                            // Storing the renamed path lets getFile and openFor find the file
                            // under its new name.
                            cache.setFileName(file.getAbsolutePath());

                            subscriber.onNext(DownloadMessage.ofFile(file));
                            subscriber.onCompleted();
                        } else {

                            subscriber.onError(new SecurityException("verify file failed"));
                        }
                    }
                }

            }

            // Renames the download to the last path segment of the final request URL.
            private File renameByUrl(String url, File download) {

                if (url != null) {
                    // Example: a URL ending in "/patch.zip" yields "patch.zip". A URL ending in
                    // "/files/" has an empty last segment, so the trailing slash is dropped and
                    // "files" is used.
                    String filename = url.substring(url.lastIndexOf('/') + 1);
                    if (filename.equals("")) {
                        filename = url.substring(0, url.length() - 1);
                        filename = filename.substring(filename.lastIndexOf('/') + 1);
                    }
                    if (!filename.equals("") && !filename.equals(download.getName())) {
                        File desFile = new File(download.getParent(), filename);
                        // If the rename fails, the original file and name are returned unchanged.
                        if (download.renameTo(desFile)) {
                            download = desFile;
                        }
                    }
                }
                return download;
            }

            private boolean readBody(Subscriber<? super DownloadMessage> subscriber, InputStream stream) throws IOException {

                int length;
                int lastProgress = 0;
                int ioCount = 5;
                byte[] buffer = new byte[8 * 1024];

                // bytesTotal counts every byte in the file, including earlier runs, while
                // bytesFrom marks where this run began, so percentages cover only this run's
                // bytes.
                long bytesTotal = cache.getStoredBytes();

                long bytesFrom = cache.getStoredBytes();

                long bytesTill = cache.getTotalBytes();
                long bytesWill = bytesTill - bytesTotal;

                subscriber.onNext(DownloadMessage.ofProgress(0));

                while ((length = stream.read(buffer)) != -1) {

                    try {
                        handle.getRandomAccessFile().write(buffer, 0, length);
                    } catch (IOException e) {
                        if (tryRecover()) {
                            try {
                                handle.getRandomAccessFile().write(buffer, 0, length);
                            } catch (IOException ex) {
                                failed = true;
                                throw ex;
                            }
                        } else {
                            failed = true;
                            throw e;
                        }
                    }

                    bytesTotal = bytesTotal + length;

                    if (cache.getTotalBytes() > 0) {

                        // Example: resuming from 1000 of 1500 (bytesWill 500), after 250 new bytes
                        // the progress is 50. The stored count is persisted only when the integer
                        // percentage changes.
                        int progress = (int) (100L * (bytesTotal - bytesFrom) / bytesWill);
                        if (progress != lastProgress) {
                            cache.setStoredBytes(bytesTotal);
                            lastProgress = progress;
                            subscriber.onNext(DownloadMessage.ofProgress(progress));
                        }

                    } else {
                        // Unknown length: persist the stored byte count every few writes.
                        ioCount--;
                        if (ioCount <= 0) {
                            ioCount = 5;
                            cache.setStoredBytes(bytesTotal);
                        }
                    }

                    // Cancellation is checked after each buffer. Returning false skips
                    // verification and completion, leaving the partial file and its stored count
                    // for a later resume.
                    if (subscriber.isUnsubscribed()) {
                        return false;
                    }

                }

                cache.setStoredBytes(bytesTotal);

                if (cache.getTotalBytes() < 0) {
                    // For an unknown length the loop emitted no percentages, so a single 100 is
                    // sent once the stream ends.
                    subscriber.onNext(DownloadMessage.ofProgress(100));
                }

                return true;
            }

            // On a write failure with forced download, moves the file into the app directory.
            private boolean tryRecover() throws IOException {
                if (request.isForceDownload()) {
                    boolean copied;
                    try {
                        // An IOException from the copy sets failed so the finally block clears the
                        // cache entry.
                        copied = copier.copyTo(handle);
                    } catch (IOException e) {
                        failed = true;
                        throw e;
                    }
                    // The path is recorded even when copyTo returned false, in which case it is
                    // unchanged.
                    cache.setFileName(handle.getFile().getAbsolutePath());
                    return copied;
                }
                // Without forceDownload there is no recovery, and the caller sets failed and
                // rethrows.
                return false;
            }

        });
    }

    public Downloader(Context context, DownloadCache cache) {
        this.cache = cache;
        this.copier = new CacheFileCopier(cache, context);
    }

}
