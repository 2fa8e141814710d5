/*
 * Persists the state of a single resumable download: file path, request code, total bytes and
 * stored bytes. The state lives in the upgrade SharedPreferences and is mirrored in fields. The
 * constructor loads the record and drops it if it is incomplete or impossible. openFile either
 * resumes the recorded file for the same code or clears it and opens a fresh one. getCompleteFile
 * returns the file only once every expected byte is stored. Setters write through to preferences.
 */
package me.ele.upgrademanager.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class DownloadCache {
    /**
     * UNSET_VALUE marks "no record"; UNKNOWN_VALUE is kept when the server reports no content
     * length, which OkHttp gives as -1.
     */
    private static final long UNSET_VALUE = -2;
    private static final long UNKNOWN_VALUE = -1;
    private static final String TOTAL_BYTES_KEY = "total_bytes";
    private static final String STORED_BYTES_KEY = "stored_bytes";
    private static final String FILE_NAME_KEY = "file_name";
    private static final String CODE_KEY = "code";

    private Context context;
    private SharedPreferences preferences;
    private long totalBytes;
    private long storedBytes;
    private String fileName;
    private String code;

    public DownloadCache(Context context) {
        this.context = context;
        preferences = DownloadStorage.getPreferences(context);

        totalBytes = preferences.getLong(TOTAL_BYTES_KEY, UNSET_VALUE);
        storedBytes = preferences.getLong(STORED_BYTES_KEY, UNSET_VALUE);
        fileName = preferences.getString(FILE_NAME_KEY, null);
        code = preferences.getString(CODE_KEY, null);

        checkConsistency();
    }

    private void checkConsistency() {
        // The four values are valid only together: a record with some but not all of them is
        // cleared.
        if (fileName != null || code != null || storedBytes != UNSET_VALUE || totalBytes != UNSET_VALUE) {
            if (fileName == null || code == null || storedBytes == UNSET_VALUE || totalBytes == UNSET_VALUE) {
                clear();
                return;
            }
        }
        // A known total must be non-negative and at least the stored count. Example: total 100,
        // stored 120 leads to a clear.
        if (totalBytes != UNSET_VALUE && totalBytes != UNKNOWN_VALUE && (totalBytes < 0 || storedBytes > totalBytes)) {
            clear();
        }
    }

    public File getCompleteFile() {
        if (hasFile()) {
            File file = new File(fileName);
            // A download of unknown length is never reported complete here. Example: total 100,
            // stored 100, file on disk: the file is returned.
            if (totalBytes != UNKNOWN_VALUE && storedBytes >= totalBytes && file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Resumes only when the recorded code equals the request's code and the file still exists and
     * opens. That path yields a partial DownloadFile. Otherwise the old file is deleted and a new
     * non-partial file is opened.
     */
    public DownloadFile openFile(DownloadRequest request) throws IOException {
        if (hasFile()) {
            if (code.equals(request.getCode())) {
                File file = new File(fileName);
                if (file.exists()) {
                    try {
                        return DownloadFile.open(file, "rws", true);
                    } catch (FileNotFoundException ignored) {
                    }
                }
            }
            clear();
        }
        return DownloadStorage.openDownloadFile(context, request.getUrl(), request.isInternalStorageAllowed());
    }

    public boolean hasFile() {
        return fileName != null;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getStoredBytes() {
        return storedBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCode() {
        return code;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        preferences.edit().putLong(TOTAL_BYTES_KEY, totalBytes).apply();
    }

    public void setStoredBytes(long storedBytes) {
        this.storedBytes = storedBytes;
        // Uses commit rather than apply, so the stored offset is written to disk before this
        // returns.
        preferences.edit().putLong(STORED_BYTES_KEY, storedBytes).commit();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        preferences.edit().putString(FILE_NAME_KEY, fileName).apply();
    }

    /**
     * Begins a fresh record with storedBytes 0 and replaces any earlier values in one edit.
     */
    public void setDownloadInfo(String name, String code, long length) {
        this.fileName = name;
        this.code = code;
        this.totalBytes = length;
        this.storedBytes = 0;

        preferences.edit()
                .putString(FILE_NAME_KEY, fileName)
                .putString(CODE_KEY, code)
                .putLong(TOTAL_BYTES_KEY, length)
                .putLong(STORED_BYTES_KEY, 0)
                .apply();
    }

    /**
     * Acts only when a file name is recorded: it deletes that file, removes all four keys and
     * resets the fields to UNSET_VALUE.
     */
    public void clear() {
        if (hasFile()) {
            new File(fileName).delete();

            preferences.edit()
                    .remove(FILE_NAME_KEY)
                    .remove(CODE_KEY)
                    .remove(STORED_BYTES_KEY)
                    .remove(TOTAL_BYTES_KEY)
                    .apply();

            fileName = null;
            code = null;
            totalBytes = UNSET_VALUE;
            storedBytes = UNSET_VALUE;
        }
    }

    @Override
    public String toString() {
        return "Cache{" +
                "totalBytes=" + totalBytes +
                ", storedBytes=" + storedBytes +
                ", fileName='" + fileName + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
