/*
 * Keeps one greenDAO DaoMaster over a writable SQLite database named ctb_db in static fields
 * shared by the whole process. init opens the database from the Application and must run before
 * newSession, which throws while no master exists. destroy closes the database and then the
 * helper, and clears the fields so that init can run again.
 */
package com.talletia.wqbook.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CtbDBManager {

    /**
     * Static and shared by all callers; each call to init replaces the helper and the master.
     */
    private static DaoMaster.DevOpenHelper dbHelper;
    private static DaoMaster daoMaster;
    public static final String DB_NAME = "ctb_db";
    public static CtbDBManager dbManager = null;

    /**
     * 此方法必须在Application的onCreate中调用
     */
    public static void init(Application app) {
        dbHelper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
    }

    private CtbDBManager(Context mContext) {
        dbHelper = new DaoMaster.DevOpenHelper(mContext.getApplicationContext(), DB_NAME, null);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
    }

    /**
     * Each call builds a fresh DaoSession from the shared master, so entities cached in one
     * session are not seen by another.
     */
    public static DaoSession newSession() {
        if (daoMaster == null) {
            throw new RuntimeException("daoMaster is null.");
        }

        return daoMaster.newSession();
    }

    /**
     * app退出时调用
     */
    public static void destroy(){
        // Any exception is printed and not rethrown, so destroy never fails the caller, but the
        // fields may then stay partly set.
        try{
            if ( daoMaster != null ) {
                daoMaster.getDatabase().close();
                dbManager = null;
                daoMaster = null;
            }

            if ( dbHelper != null ) {
                dbHelper.close();
                dbHelper = null;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }

    }
}
