/*
 * Stores serialized events in a per-process SQLite table until they are uploaded. insert adds a
 * row tagged with the debug flag and the time; query reads one batch of rows for a flag and
 * returns their ids through the caller's list; deleteByIds removes those rows after a successful
 * upload. Every public method is synchronized on the instance and catches database errors, logging
 * them and returning false, zero or an empty list instead of throwing.
 */
package me.ele.gandalf;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.log.Logger2;

class EventDao {
    private static final String TAG = "GandalfDAO";
    private static final int VERSION = 1;
    private static final String DB_NAME = "Gandalf";
    private static final String TABLE_NAME = "log";
    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            "\"_id\" INTEGER PRIMARY KEY," +
            "\"blob\" TEXT NOT NULL," +
            "\"debug\" BOOLEAN NOT NULL," +
            "\"time\" TIMESTAMP NOT NULL);";
    private static final String INSERT_SQL = "INSERT INTO " + TABLE_NAME + "('blob', 'debug', 'time') VALUES ( ?, ?, ? );";
    private static final String COUNT_SQL = "SELECT COUNT(*) count FROM " + TABLE_NAME;

    private static String selectQuery() {
        // String.format fills %s with a boolean, giving 'true' or 'false' to match how insert
        // stores the flag. The batch size is read from remote control on every call, so a size of
        // 50 limits each query to 50 rows.
        return "SELECT * FROM " + TABLE_NAME + " WHERE DEBUG = '%s' " + "LIMIT " + RemoteControl.getBatchSize();
    }

    private DatabaseHelper helper;

    public EventDao(Context context) {
        if (context == null) {
            throw new NullPointerException("context can't be null when initialise or open database");
        }
        // Each process gets its own database file; for example, a process named p uses p_Gandalf.
        // An empty process name falls back to Gandalf.
        String processName = ProcessUtil.getProcessName(context);
        String dbName = TextUtils.isEmpty(processName) ? DB_NAME : processName + "_" + DB_NAME;
        helper = new DatabaseHelper(context, dbName);
    }

    public synchronized boolean insert(String log, boolean debug) {
        boolean result = true;
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            // values are bound as text, matching the string comparison in selectQuery()
            database.execSQL(INSERT_SQL, new Object[]{log, String.valueOf(debug), String.valueOf(System.currentTimeMillis())});
        } catch (SQLException e) {
            Logger2.log(TAG, "add log", e);
            result = false;
        }
        return result;
    }

    public synchronized int count(){
        int count = 0;
        try{
            SQLiteDatabase database = helper.getWritableDatabase();
            SQLiteStatement sqLiteStatement = database.compileStatement(COUNT_SQL);
            try {
                // COUNT(*) returns a single row, so simpleQueryForLong reads the total; the
                // statement is closed even if the query fails.
                count = (int) sqLiteStatement.simpleQueryForLong();
            } finally {
                sqLiteStatement.close();
            }
        } catch (Exception e){
            Logger2.log(TAG, "count", e);
        }
        return count;
    }

    public synchronized int clear() {
        int num = 0;
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            // A null where clause deletes every row, and the return value is the number of rows
            // removed.
            num = database.delete(TABLE_NAME, null, null);
        } catch (SQLException e) {
            Logger2.log(TAG, "clear", e);
        }
        return num;
    }

    public synchronized void deleteByIds(List<String> ids) {
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            // The ids are the _id values collected by query, joined with commas into the IN list;
            // for example, [3, 4, 9] gives _id in (3,4,9).
            String sql = String.format("delete from %s where _id in (%s)", TABLE_NAME, joinIds(ids));
            database.execSQL(sql);
        } catch (SQLException e) {
            Logger2.log(TAG, "deleteById", e);
        }
    }

    private String joinIds(List<String> ids) {
        // The capacity assumes about three characters per id; the builder grows beyond that as
        // needed.
        StringBuilder sb = new StringBuilder(ids.size() * 3);
        boolean isFirstElement = true;

        for (String id : ids) {
            if (isFirstElement) {
                isFirstElement = false;
            } else {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * ids is an out-parameter: each returned log has its _id appended in the same order, which
     * lets the caller delete exactly the uploaded rows. On failure the log list is empty, but ids
     * may already hold entries added before the error.
     */
    public synchronized List<String> query(boolean isDebug, List<String> ids) {
        List<String> list;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            cursor = database.rawQuery(String.format(selectQuery(), isDebug), null);
            list = new ArrayList<>(cursor.getCount());
            int _idIndex = cursor.getColumnIndexOrThrow("_id");
            int logIndex = cursor.getColumnIndexOrThrow("blob");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                ids.add(cursor.getString(_idIndex));
                list.add(cursor.getString(logIndex));
            }

            Logger2.log(TAG, "ids: " + ids);
        } catch (Exception e) {
            Logger2.log(TAG, "query", e);
            list = Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String dbName) {
            super(context, dbName, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any schema version change drops all stored logs and recreates the table.
            db.execSQL(DROP_TABLE_SQL);
            onCreate(db);
        }
    }
}
