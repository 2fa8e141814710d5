/*
 * Produces a per-device identifier string and keeps it stable across calls. getOrCreateId first
 * checks an in-memory map keyed by preference key, then any stored copies. Only when none is
 * found, or IdValidator rejects it, does it generate a name-based UUID and persist it. From API 23
 * the id is read from and written to SharedPreferences only. Below that it is also mirrored into
 * system settings and a file on external storage, and read back from those in that order. The
 * pre-23 source bytes include a random UUID, so on those versions stability comes from the stored
 * copies rather than from regeneration.
 */
package me.ele.foundation;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ele.common.IdValidator;
import me.ele.utils.PermissionUtils;

/**
 * Holds only static members; the private constructor prevents instances.
 */
class DeviceIdProvider {
    private static final int RETRY_LIMIT = 10;
    private static final String PACKAGE_NAME = "me.ele.foundation";
    private static final String PREF_KEY_DEVICE_ID = "me.ele.foundation.device_id";
    /**
     * Together with CONFIG_FILE this names the file /.security/.config under the external storage
     * root, which readIdFromFile and writeIdToFile share.
     */
    private static final String SECURITY_DIR = "/.security";
    private static final String CONFIG_FILE = ".config";
    private static final String SEPARATOR = "-";
    // one cached id per preference key, so the foundation id and the "me.ele" id stay apart
    private static final Map<String, String> cachedIds = new HashMap<>();

    private DeviceIdProvider() {

    }

    /**
     * Uses this package's own preference file and key, so its id is kept apart from ids requested
     * with other keys.
     */
    protected static String getFoundationDeviceId() {
        return getOrCreateId(PACKAGE_NAME, PREF_KEY_DEVICE_ID);
    }

    /**
     * Synchronized because the cache map is a plain HashMap shared by all keys. Without a context
     * nothing can be read or generated, so it returns what the map held, which is null until an id
     * has been cached under this key.
     */
    protected static synchronized String getOrCreateId(String packageName, String key) {
        String cachedDeviceId = cachedIds.get(key);
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        Context context = AppInfo.getContext();
        if (context == null) {
            return cachedDeviceId;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(packageName, 0);
        if (!isMarshmallowOrLater()) {
            cachedDeviceId = readStoredId(sharedPreferences, key);
        } else {
            cachedDeviceId = sharedPreferences.getString(key, "");
        }

        // A stored id that fails IdValidator is replaced; a freshly generated one is not checked
        // again.
        if (TextUtils.isEmpty(cachedDeviceId) || !IdValidator.isValid(cachedDeviceId)) {
            cachedDeviceId = generateId();
            // generateId returns null when the encoding step throws; nothing is cached then, so
            // the next call tries again.
            if (TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }

            if (isMarshmallowOrLater()) {
                sharedPreferences.edit().putString(key, cachedDeviceId).apply();
            } else {
                storeId(sharedPreferences, key, cachedDeviceId);
            }
        }
        // Reached only with a non-empty id, so the map never caches an empty value.
        cachedIds.put(key, cachedDeviceId);
        return cachedDeviceId;
    }

    // looks the id up in the preferences, then the system settings, then the file on external storage
    private static String readStoredId(SharedPreferences sharedPreferences, String key) {
        Context context = AppInfo.getContext();
        if (context == null) {
            return null;
        }
        String storedId = sharedPreferences.getString(key, "");
        // Settings and then the file are consulted only when the earlier source gave nothing; the
        // first non-empty value wins.
        if (TextUtils.isEmpty(storedId)) {
            storedId = Settings.System.getString(context.getContentResolver(), key);
        }
        if (TextUtils.isEmpty(storedId)) {
            storedId = readIdFromFile(context);
        }
        // Copying a value found in settings or the file back into preferences makes the next
        // lookup succeed at the first source.
        if (!TextUtils.isEmpty(storedId)) {
            sharedPreferences.edit().putString(key, storedId).apply();
        }

        return storedId;
    }

    /**
     * Returns the first line of the file, or null when external storage is not readable, the file
     * is missing or reading fails, since every IOException is swallowed.
     */
    private static String readIdFromFile(Context context) {
        String cachedDeviceId = null;
        if (PermissionUtils.canReadExternalStorage(context)) {
            File securityFile = new File(Environment.getExternalStorageDirectory(), SECURITY_DIR);
            File configFile = new File(securityFile, CONFIG_FILE);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(configFile)));
                cachedDeviceId = reader.readLine();
                reader.close();
            } catch (IOException ex) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ex) {
                }
            }
        }
        return cachedDeviceId;
    }

    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * nameUUIDFromBytes hashes the bytes into a version 3 UUID, so equal input always yields the
     * same 36-character string.
     */
    private static String generateId() {
        byte[] dataSource;
        try {
            if (isMarshmallowOrLater()) {
                dataSource = buildHardwareSource();
            } else {
                dataSource = buildFallbackSource();
            }
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }

        return UUID.nameUUIDFromBytes(dataSource).toString();
    }

    /**
     * Preferences are always written. The settings copy needs write-settings permission and its
     * failures are ignored; the file copy is attempted whenever a context exists.
     */
    private static void storeId(SharedPreferences sharedPreferences, String key, String id) {
        sharedPreferences.edit().putString(key, id).apply();
        Context context = AppInfo.getContext();
        if (context != null) {
            if (PermissionUtils.canWriteSettings(context)) {
                try {
                    Settings.System.putString(context.getContentResolver(), key, id);
                } catch (Exception ignored) {
                }
            }
            writeIdToFile(id, context);
        }
    }

    /**
     * Creates the directory if needed and writes the bare id with no line break, which readLine
     * later returns whole; any failure is ignored.
     */
    private static void writeIdToFile(String id, Context context) {
        if (PermissionUtils.canWriteExternalStorage(context)) {
            File securityFile = new File(Environment.getExternalStorageDirectory(), SECURITY_DIR);
            if (securityFile.exists() || securityFile.mkdirs()) {
                File configFile = new File(securityFile, CONFIG_FILE);
                try {
                    PrintWriter writer = new PrintWriter(configFile);
                    writer.print(id);
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Builds imei-hash-androidId-uuid; a missing IMEI or Android ID is appended as the text null.
     * The trailing random UUID makes every result differ.
     */
    private static byte[] buildFallbackSource() throws UnsupportedEncodingException {

        StringBuffer sb = new StringBuffer();
        sb.append(getImei()).append(SEPARATOR)                      // imei
                .append(buildHardwareHash()).append(SEPARATOR)      // hardware-hash
                .append(getAndroidId()).append(SEPARATOR)           // androidId
                .append(UUID.randomUUID().toString());              // random uuid
        return sb.toString().getBytes("UTF-8");
    }

    /**
     * Starts with the Android ID, then adds one name:value line per declared field of Build and
     * Build.VERSION, encoded with the platform default charset. The same device and build give the
     * same bytes.
     */
    @TargetApi(Build.VERSION_CODES.M)
    static byte[] buildHardwareSource() {

        StringBuilder requestStringBuilder = new StringBuilder();
        // Gets the android system's androidId. Requires no permissions.
        requestStringBuilder.append(getAndroidId());

        // A reflection exception stops the remaining fields but keeps what was already appended,
        // so an id is still produced.
        try {
            appendBuildFields(Build.class, requestStringBuilder);
            appendBuildFields(Build.VERSION.class, requestStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestStringBuilder.toString().getBytes();
    }

    /**
     * Each field adds name:, then its value if it is a String, or its elements joined with commas
     * if it is an array, then a newline; numeric fields add the name only. For example, a String
     * field MODEL holding abc adds MODEL:abc and a newline.
     */
    private static void appendBuildFields(Class<?> clazz, StringBuilder requestStringBuilder) throws Exception {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            requestStringBuilder.append(field.getName()).append(":");

            final Object obj = field.get(clazz);
            if (obj instanceof String) {
                requestStringBuilder.append(obj);
            } else if (obj instanceof Object[]) {
                requestStringBuilder.append(TextUtils.join(",", (Object[]) obj));
            }
            requestStringBuilder.append("\n");
        }
    }

    private static String getImei() {
        Context context = AppInfo.getContext();
        if (context != null && PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        }
        return null;
    }

    /**
     * The combination of various hardware properties.
     */
    private static String buildHardwareHash() {
        // Because the expression starts with a string, each length % 10 is appended as one digit
        // rather than summed. Fourteen terms, with BOARD counted twice, give a 16-character
        // string; a BOARD of length 12 contributes 2 twice.
        return "35" + (Build.BOARD.length() % 10) + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
    }

    private static String getAndroidId() {
        Context context = AppInfo.getContext();
        return context != null ? Settings.Secure
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
    }

}
