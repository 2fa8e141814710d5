/*
 * Persists an AuthToken snapshot, a sharding key and value, and an alias for one app key. The
 * token's serialized text is kept in a private SharedPreferences file and, when storage
 * permissions are granted, mirrored in a file on external storage; load reconciles the two copies.
 * The app key, used to parse the stored text, can be replaced at runtime through the
 * SettingsNotifier listener callback.
 */
package me.ele.mt.taco.internal.cache;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

import java.io.File;
import java.io.IOException;

import me.ele.log.Logger2;
import me.ele.storage.SpFactory;
import me.ele.utils.StreamUtils;
import me.ele.mt.taco.internal.SettingsNotifier;
import me.ele.mt.taco.internal.data.model.AuthToken;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class LocalCache implements SettingsNotifier.Listener {
    private static final String PREF_NAME = "_taco";
    private static final String KEY_CONTENT = "taco_content";
    private static final String KEY_VERSION = "taco_version";
    private static final String KEY_SHARDING_KEY = "taco_sharding_key";
    private static final String KEY_SHARDING_VAL = "taco_sharding_val";
    private static final String TAG = "LocalCache";
    private static final String KEY_ALIAS = "taco_alias";

    private Context context;
    private String appKey;
    private SharedPreferences prefs;

    public LocalCache(@NonNull Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        prefs = SpFactory.getPrefs(context, PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only a non-null token whose isValid is true is stored; it goes to preferences first, then to
     * the external file.
     */
    public void saveSnapshot(AuthToken token) {
        if (token != null && token.isValid()) {
            String content = token.serialize();
            saveContent(content);
            writeFile(content);
        }
    }

    public String getShardingKey() {
        return prefs.getString(KEY_SHARDING_KEY, null);
    }

    public String getShardingVal() {
        return prefs.getString(KEY_SHARDING_VAL, null);
    }

    public void saveSharding(String key, String val) {
        prefs.edit()
                .putString(KEY_SHARDING_KEY, key)
                .putString(KEY_SHARDING_VAL, val)
                .apply();
    }

    /**
     * Returns the empty string, not null, when no alias was saved.
     */
    public String getAlias() {
        return prefs.getString(KEY_ALIAS, "");
    }

    public void setAlias(String alias) {
        prefs.edit().putString(KEY_ALIAS, alias).apply();
    }

    /**
     * Preferences take precedence. If they hold a parsable token, the external file is rewritten
     * whenever its contents parse to something unequal. If preferences yield null, the file's
     * token, if any, is copied back into preferences. Without read permission only preferences are
     * consulted, and the result may be null.
     */
    public AuthToken load() {
        String txt = prefs.getString(KEY_CONTENT, "");
        AuthToken token = AuthToken.parse(txt, appKey);
        int hasPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            String file = readFile();
            if (token == null) {
                token = AuthToken.parse(file, appKey);
                if (token != null) { // 同步 cache 和 file
                    saveContent(token.serialize());
                }
            } else if (!token.equals(AuthToken.parse(file, appKey))) {
                writeFile(token.serialize());
            }
        }
        return token;
    }

    /**
     * Clears every key in this preferences file, including sharding and alias, and empties the
     * external file when write permission is granted.
     */
    public void clear2() {
        prefs.edit().clear().apply();
        writeFile("");
    }

    /**
     * Synchronized so concurrent writers do not interleave on the shared file. Without write
     * permission the call does nothing, and IO failures are logged rather than thrown.
     */
    private synchronized void writeFile(String content) {
        int hasPermission = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            BufferedSink sink = null;
            try {
                sink = Okio.buffer(Okio.sink(getCacheFile()));
                sink.writeUtf8(content);
                sink.flush();
            } catch (IOException e) {
                Logger2.error(TAG, "", e);
            } finally {
                StreamUtils.closeQuietly(sink);
            }
        }
    }

    private void saveContent(String content) {
        prefs.edit().putString(KEY_CONTENT, content).apply();
    }

    /**
     * Any IOException, such as a missing file, is logged and yields the empty string, which load
     * then hands to AuthToken.parse.
     */
    private String readFile() {
        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(getCacheFile()));
            return source.readUtf8();
        } catch (IOException e) {
            Logger2.error(TAG, "", e);
        } finally {
            StreamUtils.closeQuietly(source);
        }
        return "";
    }

    /**
     * The path is <external storage>/<package name>/taco/.security. Parent directories are created
     * on demand, and the result of mkdirs is not checked.
     */
    private File getCacheFile() {
        File file = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/taco/.security");
        File parent;
        if (!(parent = file.getParentFile()).exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * Only the key is kept and the value is ignored; later load calls parse with the new key.
     */
    @Override
    public void onChanged(@NonNull String appKey, @NonNull String value) {
        this.appKey = appKey;
    }
}
