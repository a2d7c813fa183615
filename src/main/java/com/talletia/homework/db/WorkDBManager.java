/*
 * Holds the app's single greenDAO database in static fields: init opens or creates it, newSession
 * hands out sessions on it, and destroy closes it.
 */
package com.talletia.homework.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class WorkDBManager
{
	public static final String DB_NAME = "homework_db";
	public static WorkDBManager dbManager = null;
	private static DaoMaster daoMaster;
	private static DaoMaster.DevOpenHelper dbHelper;

	public static void init(Application app)
	{
		dbHelper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
		// Opening for writing runs onCreate for a new file, or the drop-and-recreate upgrade when
		// the stored version differs from SCHEMA_VERSION.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
	}

	private WorkDBManager(Context mContext)
	{
		dbHelper = new DaoMaster.DevOpenHelper(mContext.getApplicationContext(), DB_NAME, null);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		daoMaster = new DaoMaster(db);
	}

	// 获得数据库会话实例，需先调用init()
	public static DaoSession newSession()
	{
		// A call made before init, or after destroy, fails here with a clear message instead of a
		// null dereference.
		if (daoMaster == null)
		{
			throw new RuntimeException("daoMaster is null.");
		}
		// Each call builds a fresh DaoSession, so separate callers do not share entity caches.
		return daoMaster.newSession();
	}

	public static void destroy()
	{
		try
		{
			if (daoMaster != null)
			{
				daoMaster.getDatabase().close();
				dbManager = null;
				// Cleared so that newSession fails until init runs again.
				daoMaster = null;
			}
			if (dbHelper != null)
			{
				dbHelper.close();
				dbHelper = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
