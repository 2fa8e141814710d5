/*
 * Registers two values with the interceptor registry, each produced by a Callable. The first comes
 * from the native helper's signature lookup for this app's context. The second is the MD5 hex
 * digest of the installed APK file. The digest streams the whole file through an Okio hashing
 * source into a sink that throws the bytes away, so memory use does not grow with the file size.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import me.ele.utils.StreamUtils;
import me.ele.deadpool.collector.AbstractInterceptor;
import me.ele.deadpool.NativeHelper;
import me.ele.deadpool.StringDecoder;

import okio.Buffer;
import okio.HashingSource;
import okio.Okio;
import okio.Sink;
import okio.Timeout;

public class ApkCollector extends AbstractInterceptor {

    @Override
    protected void setup(Registry registry, final Context context) {
        // Only the Callable is registered here; the value is produced when call() runs, using the
        // captured context.
        registry.register(StringDecoder.decode("Vx4="), new Callable<Object>() {
            @Override
            public Object call() {
                return NativeHelper.getApkSign(context);
            }
        });
        registry.register(StringDecoder.decode("Vhs="), new Callable<Object>() {
            @Override
            public Object call() throws IOException {
                String apkPath = context.getPackageResourcePath();
                File apkFile = new File(apkPath);
                HashingSource hashSource = null;
                try {
                    hashSource = HashingSource.md5(Okio.source(apkFile));
                    Okio.buffer(hashSource).readAll(createSink());
                    // The hash covers only the bytes read so far, so it is taken after readAll has
                    // drained the whole file.
                    return hashSource.hash().hex();
                }finally {
                    StreamUtils.closeQuietly(hashSource);
                }
            }

            // A discarding sink: skipping byteCount drains the buffer so readAll keeps going, and
            // flush and close have nothing to release.
            private Sink createSink() {
                return new Sink() {
                    @Override
                    public void write(Buffer source, long byteCount) throws EOFException {
                        // discard
                        source.skip(byteCount);
                    }

                    @Override
                    public void flush() {}

                    @Override
                    public Timeout timeout() {
                        return Timeout.NONE;
                    }

                    @Override
                    public void close() {}
                };
            }
        });

    }
}
