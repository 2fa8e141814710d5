/*
 * Finds the channel name of the installed app by scanning its own APK archive for the first entry
 * whose name contains "marsChannel". The text after the first underscore of that entry name is
 * returned. When no entry matches, the archive can't be read, or the name has no underscore, the
 * result is "official".
 */
package me.ele.mars.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import me.ele.mars.android.AppContext;

public class ApkChannelReader {
    private ApkChannelReader() {}

    public static String getChannel() {
        String sourceDir = AppContext.getInstance().getApplicationInfo().sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains("marsChannel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            // Cuts after the first part plus its underscore, so later underscores stay. Example:
            // "META-INF/marsChannel_abc_1" has a first part of 20 characters, and substring(21)
            // gives "abc_1".
            return ret.substring(split[0].length() + 1);
        } else {
            return "official";
        }
    };
}
