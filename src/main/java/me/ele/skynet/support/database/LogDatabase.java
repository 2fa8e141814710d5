/*
 * Stores opaque log records as blobs in one table of the shared database, keyed by an integer id,
 * and offers insert, count, batch read and delete by id. The constructor's table name names both
 * the table and its version entry. Every call reaches the database through ManagedDatabase, which
 * creates the table on first use. Failures are logged and swallowed, so callers get a no-op, 0 or
 * null instead of an exception.
 */
package me.ele.skynet.support.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import me.ele.skynet.core.util.LogFactory;

public class LogDatabase extends ManagedDatabase {
    public static final String ID_COLUMN = "_id";
    public static final String LOG_COLUMN = "log";
    LogFactory.Logger2 logger = LogFactory.createLogger("SkynetDB");
    private final String logTable;

    public LogDatabase(Context context, String tableName) {
        super(context, tableName, 1);
        logTable = tableName;
        // Every statement embeds the table name directly, so the name must be a valid SQL
        // identifier.
        dropSql = "drop table " + logTable + ";";
        createSql = "create table if not exists " + logTable
                + "("
                + "_id integer primary key,"
                + "log blob not null"
                + ");";
        countSql = "select count(*) from " + logTable + ";";
        selectLimitSql = "select * from " + logTable + " limit %d;";
    }

    private final String dropSql;

    private final String createSql;

    private final String countSql;
    private final String selectLimitSql;

    /**
     * The shared helper calls this only when table_info has no entry for this table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    public void insertLog(byte[] data) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(LOG_COLUMN, data);
            // insertOrThrow raises on failure so that the catch below can log it. The integer
            // primary key supplies the id.
            db.insertOrThrow(logTable, null, values);
        } catch (Throwable throwable) {
            logger.log("insert error", throwable);
        }
    }

    public void clearLogs() throws SQLException {
        try {
            getWritableDatabase().delete(logTable, null, null);
        } catch (Throwable throwable) {
            logger.log("clear error", throwable);
        }
    }

    /**
     * Returns 0 both for an empty table and when the query fails.
     */
    public long countLogs() throws SQLException {
        try {
            SQLiteDatabase database = getWritableDatabase();
            SQLiteStatement statement = database.compileStatement(countSql);
            try {
                return statement.simpleQueryForLong();
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {
            logger.log("count error", throwable);
        }
        return 0;
    }

    /**
     * Reads up to limit rows in storage order. The caller must close the returned source, which
     * closes the cursor. On failure it closes any cursor already opened and returns null.
     */
    public QueryResult queryLimit(int limit) throws SQLException {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.rawQuery(String.format(selectLimitSql, limit), null);

            // the cursor stays open: the returned source reads from it
            return new QueryResult(cursor, ID_COLUMN, LOG_COLUMN);
        } catch (Throwable throwable) {
            try {
                logger.log("count error", throwable);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Builds one statement such as "delete from logs where _id in (3,5,8)", so the ids from
     * QueryResult.getIds can remove a batch that was read.
     */
    public void deleteByIds(List<Integer> ids) throws SQLException {
        try {
            SQLiteDatabase database = getWritableDatabase();
            String delSql =
                    String.format("delete from %s where " + ID_COLUMN + " in (%s)", logTable,
                            joinIds(ids));
            database.execSQL(delSql);
        } catch (Exception e) {
            logger.log("deleteById error", e);
        }
    }

    /**
     * Joins the ids with commas, so [4, 7, 9] gives "4,7,9"; the capacity is only a size hint.
     */
    private String joinIds(List<Integer> nums) {
        StringBuilder sb = new StringBuilder(nums.size() * 3);
        boolean notFirst = false;
        for (Integer n : nums) {
            if (notFirst) {
                sb.append(',');
            } else {
                notFirst = true;
            }
            sb.append(n);
        }
        return sb.toString();
    }
}
