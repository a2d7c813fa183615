/*
 * Holds one process-wide DaoMaster over the "sync_db" SQLite file, opened writable through
 * greenDAO's DevOpenHelper. init must run before newSession, which throws while the master is
 * null. destroy closes the database and helper and returns to that uninitialized state, so
 * newSession fails again until init is called.
 */
package com.talletia.syncpractice.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库管理类.
 */
public class DBManager {
  public static final String DB_NAME = "sync_db";

  public static DBManager dbManager = null;// 数据库管理对象

  private static DaoMaster daoMaster;// dao master
  private static DaoMaster.DevOpenHelper dbHelper;

  /**
   * 初始化.
   */
  public static void init(final Application app) {
    dbHelper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
    // Opening the database writable here creates or upgrades the schema at startup instead of on
    // the first query.
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    daoMaster = new DaoMaster(db);
  }

  private DBManager(Context mContext) {// 创建数据库
    dbHelper = new DaoMaster.DevOpenHelper(mContext.getApplicationContext(), DB_NAME, null);
    SQLiteDatabase db = dbHelper.getWritableDatabase();// 获取可写数据库
    daoMaster = new DaoMaster(db);
  }

  /**
   * 返回新的daosession.
   */
  public static DaoSession newSession() {
    if (daoMaster != null) {
      return daoMaster.newSession();
    } else {
      throw new RuntimeException("daoMaster is null.");
    }
  }

  /**
   * 销毁数据库.
   */
  public static void destroy() {
    try {
      if (daoMaster != null) {
        daoMaster.getDatabase().close();
        daoMaster = null;
        dbManager = null;
      }
      if (dbHelper != null) {
        dbHelper.close();
        dbHelper = null;
      }
    } catch (Exception e) {
      // Close failures are printed and swallowed, so destroy never throws.
      e.printStackTrace();
    }
  }
}
