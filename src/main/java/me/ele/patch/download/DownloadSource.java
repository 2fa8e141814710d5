package me.ele.patch.download;

import java.io.File;

/**
 * Checks a downloaded file against the request's code.
 */
public interface DownloadSource {

    /**
     * Accepts every file: no check.
     */
    DownloadSource NONE = new DownloadSource() {
        @Override
        public boolean verify(File file, String code) {
            return true;
        }
    };

    /**
     * Used when no verifier is set: the file only has to exist.
     */
    DownloadSource DEFAULT = new DownloadSource() {
        @Override
        public boolean verify(File file, String code) {
            return file.exists();
        }
    };

    boolean verify(File file, String code);
}
