/*
 * Reads one entry of the application's manifest meta-data as text through the package manager.
 */
package me.ele.mt.taco.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import me.ele.foundation.AppInfo;

public class MetaDataReader {

    /**
     * Returns empty when there is no meta-data bundle, the key is absent or the package lookup
     * fails. Non-string values use toString, so an integer 5 gives "5".
     */
    public static String getMetaData(String key) {
        String value = "";
        try {
            PackageManager pm = AppInfo.getContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(AppInfo.getContext().getPackageName(), PackageManager
                    .GET_META_DATA);
            Object valobj = info.metaData == null ? null : info.metaData.get(key);
            if (valobj != null) {
                value = valobj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
