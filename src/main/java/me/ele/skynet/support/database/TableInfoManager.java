/*
 * Keeps a table_info table with a name/version row for each managed table, which the shared helper
 * reads to choose between create and upgrade. Queries are built with String.format from templates
 * with the table name placed between single quotes. createTable uses the database it is given.
 * Every other method fetches the database from the helper passed to the constructor.
 */
package me.ele.skynet.support.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.Locale;

public class TableInfoManager {
    private static final String TABLE_NAME = "table_info";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_VERSION = "version";

    private final String createSql = "create table if not exists " + TABLE_NAME
        + "("
        + "_id integer primary key,"
        + COLUMN_NAME + " VARCHAR(30) not null ,"
        + COLUMN_VERSION + " INTEGER not null"
        + ");";
    /**
     * %s receives the table name; a count above 0 means the table is known.
     */
    private final String countSql =
        "SELECT count(*) FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + "=" + "'%s'";

    private final String selectVersionSql =
        "SELECT " + COLUMN_VERSION + " FROM " + TABLE_NAME + " WHERE " + COLUMN_NAME + "='%s'";

    private final String updateVersionSql =
        "UPDATE " + TABLE_NAME + " SET " + COLUMN_VERSION + " =%d" + " WHERE " + COLUMN_NAME
            + "='%s'";

    private SQLiteOpenHelper helper;

    public TableInfoManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Uses the database passed in because it runs inside the helper's onCreate.
     */
    public void createTable(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createSql);
    }

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //do nothing
    }

    /**
     * insertOrThrow propagates a failed insert as SQLException. It does not check for an existing
     * row, so the helper calls it only after hasTable returned false.
     */
    public void insertVersion(String name, int version) throws SQLException {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_VERSION, version);
        db.insertOrThrow(TABLE_NAME, null, values);
    }

    /**
     * Whether a version entry for the given table is recorded in table_info.
     */
    public boolean hasTable(String tableName) {
        SQLiteStatement sqLiteStatement =
            helper.getWritableDatabase().compileStatement(String.format(countSql, tableName));
        try {
            return sqLiteStatement.simpleQueryForLong() > 0;
        } finally {
            sqLiteStatement.close();
        }
    }

    /**
     * simpleQueryForLong reads the first column of the first row and throws when no row matches,
     * so the helper checks hasTable first.
     */
    public int getVersion(String tableName) {
        SQLiteStatement statement =
            helper.getWritableDatabase()
                .compileStatement(String.format(selectVersionSql, tableName));
        try {
            long version = statement.simpleQueryForLong();
            return (int) version;
        } finally {
            statement.close();
        }
    }

    public void updateVersion(String name, int newVersion) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Locale.US keeps the %d digits ASCII whatever the device locale.
        SQLiteStatement statement =
            db.compileStatement(String.format(Locale.US, updateVersionSql, newVersion, name));
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
