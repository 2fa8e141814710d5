/*
 * Persists the state of a single download in SharedPreferences: its file path, an identifying
 * code, the expected total and the bytes stored so far. The constructor loads and validates these
 * values. Downloader calls save when a fresh download begins, setTotalBytes for a resumed one,
 * setStoredBytes as bytes arrive and setFileName after a rename. openFor decides whether a request
 * may reuse the stored file, and getFile reports a file only when the stored count has reached a
 * known total.
 */
package me.ele.patch.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.ele.upgrademanager.download.DownloadFile;

class DownloadCache {

    private static final String TOTAL_BYTES_KEY = "total_bytes";
    private static final String STORED_BYTES_KEY = "stored_bytes";
    private static final String FILE_NAME_KEY = "file_name";
    private static final String CODE_KEY = "code";
    /**
     * -1 marks a response of unknown length and -2 marks a value that was never stored; both are
     * negative, so neither can be mistaken for a real byte count.
     */
    private static final long UNKNOWN_LENGTH = -1L;
    private static final long UNSET = -2L;

    private SharedPreferences prefs;
    private long totalBytes;
    private long storedBytes;
    private String fileName;
    private String code;
    private Context context;

    public DownloadCache(Context context) {
        this.context = context;
        prefs = FileUtils.getPrefs(context);
        totalBytes = prefs.getLong(TOTAL_BYTES_KEY, UNSET);
        storedBytes = prefs.getLong(STORED_BYTES_KEY, UNSET);
        fileName = prefs.getString(FILE_NAME_KEY, null);
        code = prefs.getString(CODE_KEY, null);
        validate();
    }

    // Drops partially persisted or inconsistent cache state.
    private void validate() {
        boolean allUnset = fileName == null
                && code == null
                && storedBytes == UNSET
                && totalBytes == UNSET;

        // True only when all four values are stored; together with allUnset, this means any mix of
        // present and absent values counts as invalid.
        boolean someSet = fileName != null
                && code != null
                && storedBytes != UNSET
                && totalBytes != UNSET;

        // Example: a total of 1000 with 1200 stored is invalid. A total of -1 skips this byte
        // check entirely.
        boolean invalidBytes = totalBytes != UNSET && totalBytes != UNKNOWN_LENGTH && (totalBytes < 0 || storedBytes > totalBytes);

        boolean invalidData = (!allUnset && !someSet) || invalidBytes;

        if (invalidData) {
            clear();
        }
    }

    public File getFile() {
        if (hasFile()) {
            File candidate = new File(fileName);
            // Example: a total of 500 with 500 stored counts as complete. A total of -1 never
            // counts as complete here, even after the stream has ended.
            boolean isCompleted = totalBytes != UNKNOWN_LENGTH && storedBytes >= totalBytes;
            if (isCompleted && candidate.exists()) {
                return candidate;
            }
        }
        return null;
    }

    public DownloadFile openFor(DownloadRequest request) throws IOException {

        if (hasFile()) {

            File file = null;

            // A different code means the stored file belongs to another request, so it falls
            // through to clear, which deletes it before a new file is opened.
            boolean hasCode = code.equals(request.getCode());

            if (hasCode) {
                file = new File(fileName);
                if (file.exists()) {
                    try {
                        // A FileNotFoundException is swallowed so control reaches clear and the
                        // request restarts with a new file instead of failing.
                        return DownloadFile.open(file, "rws", true);
                    } catch (FileNotFoundException e) {
                    }
                }
            }

            clear();
        }

        return FileUtils.openFile(context, request.getUrl(), request.isForceDownload());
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

    /**
     * Starting a new download resets storedBytes to 0. contentLength is stored as given, so it may
     * be -1 when the server sends no length.
     */
    public void save(String absolutePath, String code, long contentLength) {
        fileName = absolutePath;
        this.code = code;
        totalBytes = contentLength;
        storedBytes = 0L;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FILE_NAME_KEY, fileName);
        editor.putString(CODE_KEY, this.code);
        editor.putLong(TOTAL_BYTES_KEY, totalBytes);
        editor.putLong(STORED_BYTES_KEY, storedBytes);
        editor.apply();
    }

    public void clear() {
        if (hasFile()) {
            File file = new File(fileName);
            // Clearing deletes the file on disk as well as the stored preferences.
            file.delete();
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(FILE_NAME_KEY);
            editor.remove(CODE_KEY);
            editor.remove(STORED_BYTES_KEY);
            editor.remove(TOTAL_BYTES_KEY);
            editor.apply();
            fileName = null;
            code = null;
            totalBytes = UNSET;
            storedBytes = UNSET;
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

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        prefs.edit().putLong(TOTAL_BYTES_KEY, totalBytes).apply();
    }

    public void setStoredBytes(long storedBytes) {
        this.storedBytes = storedBytes;
        // commit writes synchronously, unlike the apply used by the other setters, so each
        // stored-byte checkpoint is on disk before the caller continues writing.
        prefs.edit().putLong(STORED_BYTES_KEY, storedBytes).commit();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        prefs.edit().putString(FILE_NAME_KEY, this.fileName).apply();
    }

}
