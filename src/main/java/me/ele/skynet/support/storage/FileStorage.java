/*
 * Manages files in a private app directory named mt_apm plus the process suffix, under a
 * subdirectory chosen by the caller. It writes, lists, opens and deletes files there. Writes never
 * replace an existing file, so each record needs a fresh name. The sources returned by openSource
 * must be closed by the caller.
 */
package me.ele.skynet.support.storage;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.ele.utils.StreamUtils;
import me.ele.skynet.core.util.LogFactory;
import me.ele.skynet.support.process.ProcessNameUtils;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileStorage {
    public static final String DIR_PREFIX = "mt_apm";

    final Context context;
    private File directory;

    public FileStorage(Context context, String dir) {
        this.context = context;
        // Context.getDir creates the base directory if needed; mkdirs then creates the
        // subdirectory without checking its result.
        File baseDir = context.getDir(DIR_PREFIX + ProcessNameUtils.getProcessSuffix(context),
                Context.MODE_PRIVATE);
        this.directory = new File(baseDir, dir);
        LogFactory.debug("fuck " + baseDir.getAbsolutePath());
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Passes on File.listFiles, which returns null when the directory cannot be read.
     */
    public File[] listFiles() {
        return directory.listFiles();
    }

    public File getFile(String name) {
        return new File(directory, name);
    }

    /**
     * Okio.source throws FileNotFoundException when no file has that name.
     */
    public Source openSource(String name) throws FileNotFoundException {
        File file = new File(directory, name);
        return Okio.source(file);
    }

    /**
     * Delete results are ignored, so a file that cannot be deleted stays without notice.
     */
    public void deleteFiles(File... files) {
        for (File file : files) {
            file.delete();
        }
    }

    public void clearAll() {
        for (File file : directory.listFiles()) {
            file.delete();
        }
    }

    /**
     * Never overwrites an existing name: it returns false in that case. It returns true once the
     * bytes are written and false on an IOException. The sink is closed before true is returned,
     * which flushes the buffered bytes.
     */
    public boolean writeBytes(String name, byte[] data) {
        BufferedSink sink = null;
        try {
            File file = new File(directory, name);
            if (file.exists()) {
                return false;
            }
            sink = Okio.buffer(Okio.sink(file));
            sink.write(data);
            sink.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(sink);
        }
        return false;
    }

    /**
     * Follows the same no-overwrite and return rules as writeBytes. writeAll drains the source to
     * its end, but the source itself is not closed here.
     */
    public boolean writeSource(String name, Source source) {
        BufferedSink sink = null;
        try {
            File file = new File(directory, name);
            if (file.exists()) {
                return false;
            }
            sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(source);
            sink.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases the sink when an exception skipped the explicit close.
            StreamUtils.closeQuietly(sink);
        }
        return false;
    }
}
