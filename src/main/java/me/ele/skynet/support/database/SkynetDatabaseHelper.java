/*
 * Owns one SQLite file per process, named with the process suffix. It records each managed table's
 * version in table_info through TableInfoManager. ManagedDatabase instances call ensureTable so
 * that their table is created or upgraded inside this shared file.
 */
package me.ele.skynet.support.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import me.ele.skynet.support.process.ProcessNameUtils;

public class SkynetDatabaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME_PREFIX = "new_skynet_db";

    private static volatile SkynetDatabaseHelper instance = null;

    private TableInfoManager schemaManager = new TableInfoManager(this);

    /**
     * The first caller's context creates the only instance; contexts passed later are ignored.
     */
    public static SkynetDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SkynetDatabaseHelper.class) {
                if (instance == null) {
                    instance = new SkynetDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    private SkynetDatabaseHelper(Context context) {
        super(context, DATABASE_NAME_PREFIX + ProcessNameUtils.getProcessSuffix(context), null,
                DATABASE_VERSION);
    }

    /**
     * A table counts as existing when table_info has a row for it, whether or not the table itself
     * is present. For example, recorded version 1 and table.version 2 run onUpgrade(db, 1, 2) and
     * then store 2. An equal or higher recorded version does nothing.
     */
    void ensureTable(ManagedDatabase table) {
        SQLiteDatabase db = getWritableDatabase();
        if (!tableExists(table.tableName)) {
            table.onCreate(db);
            schemaManager.insertVersion(table.tableName, table.version);
        } else {
            int version = schemaManager.getVersion(table.tableName);
            if (version < table.version) {
                table.onUpgrade(db, version, table.version);
                schemaManager.updateVersion(table.tableName, table.version);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        schemaManager.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        schemaManager.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    private boolean tableExists(String tableName) {
        return schemaManager.hasTable(tableName);
    }

}
