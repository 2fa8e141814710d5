package me.ele.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the named preferences file of the SDKs.
 */
public class SpFactory {

    private SpFactory() {
    }

    public static SharedPreferences getPrefs(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
