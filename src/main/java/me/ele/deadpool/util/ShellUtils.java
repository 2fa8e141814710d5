/*
 * Runs a command line as a separate process and hands its standard output to the caller, either
 * through a callback while the process is alive or as a bare stream. BufferedOutputCallback wraps
 * that output in an Okio BufferedSource for subclasses.
 */
package me.ele.deadpool.util;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

public class ShellUtils {

    public interface OutputCallback {
        void onOutput(InputStream in) throws IOException;
        void onError(IOException e);
    }

    public static abstract class BufferedOutputCallback implements OutputCallback {

        @Override
        public final void onOutput(InputStream in) throws IOException {
            BufferedSource source = Okio.buffer(Okio.source(in));
            onBuffer(source);
        }

        public abstract void onBuffer(BufferedSource bs) throws IOException;
    }

    public static void execWithCallback(String cmd, OutputCallback callback) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            // The callback must finish reading here, because the finally block destroys the
            // process as soon as onOutput returns. An IOException from exec or from onOutput goes
            // to onError.
            callback.onOutput(process.getInputStream());
        } catch (IOException e) {
            callback.onError(e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static InputStream execStream(String cmd) throws IOException {
        Process process = Runtime.getRuntime().exec(cmd);
        // The process is not destroyed here, so the caller owns the returned stream for as long as
        // it reads it.
        return process.getInputStream();
    }
}
