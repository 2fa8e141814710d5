/*
 * Holds the one DaoSession for the local database, opened when the class is first loaded; the DAOs
 * in DataSyncManager are all taken from it.
 */
package me.ele.mars.manager;

import android.database.sqlite.SQLiteDatabase;

import me.ele.mars.android.AppContext;
import me.ele.mars.dao.DaoMaster;
import me.ele.mars.dao.DaoSession;

public class DatabaseHolder {
    private final DaoSession daoSession;
    private static DatabaseHolder INSTANCE = new DatabaseHolder();

    private DatabaseHolder() {
        // Runs during class initialization, so AppContext.getInstance() must already return a
        // context before getInstance() is first called.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContext.getInstance(), "city-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DatabaseHolder getInstance() {
        return INSTANCE;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
