/*
 * Keeps the single open offline-homework database in static fields. init opens or creates the
 * named file through DevOpenHelper and wraps it in a DaoMaster. newSession hands out sessions from
 * that master and only works between init and destroy.
 */
package com.talletia.offlineWork.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作类
 */
public class STWorkDBManager {
    /** db name */
    public static final String DB_NAME = "st_homework_offline_db";

    public static STWorkDBManager dbManager = null;

    private static DaoMaster.DevOpenHelper dbHelper;
    private static DaoMaster daoMaster;

    public static void init(Application app) {
        dbHelper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
        // Opening the writable database is the point where onCreate or the table-dropping
        // onUpgrade runs.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
    }

    private STWorkDBManager(Context mContext) {
        dbHelper = new DaoMaster.DevOpenHelper(mContext.getApplicationContext(), DB_NAME, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
    }

    public static DaoSession newSession() {
        if (daoMaster == null)
        {
            // Reached when init has not run yet or destroy has already cleared the master.
            throw new RuntimeException("daoMaster is null.");
        }

        return daoMaster.newSession();
    }

    /**
     * Closes the database, then the helper, and clears the fields so that a later newSession fails
     * at once; any exception is printed and not rethrown.
     */
    public static void destroy() {
        try {
            if (daoMaster != null) {
                daoMaster.getDatabase().close();
                dbManager = null;
                daoMaster = null;
            }
            if (dbHelper != null) {
                dbHelper.close();
                dbHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
