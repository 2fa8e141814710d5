/*
 * Base for a table that lives in the process-wide SkynetDatabaseHelper. Subclasses supply a table
 * name, a version and create/upgrade hooks. Every database access first makes sure the table
 * exists at its version.
 */
package me.ele.skynet.support.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ManagedDatabase {

    String tableName;
    int version;
    Context context;

    public ManagedDatabase(Context context, String name, int version) {
        this.tableName = name;
        this.version = version;
        this.context = context;
    }

    volatile SkynetDatabaseHelper helper;

    /**
     * Uses double-checked locking. helper is published only after ensureTable returns, so no
     * thread gets a database before the table is created or upgraded.
     */
    private void openHelper() {
        if (helper == null) {
            synchronized (this) {
                if (helper == null) {
                    SkynetDatabaseHelper opened = SkynetDatabaseHelper.getInstance(context);
                    opened.ensureTable(this);
                    helper = opened;
                }
            }
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        openHelper();
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        openHelper();
        return helper.getReadableDatabase();
    }

    /**
     * ensureTable calls this hook with the writable database when the table has no recorded
     * version.
     */
    public void onCreate(SQLiteDatabase db) {
        // do nothing
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //do nothing
    }
}
