/*
 * Sets up the greenDAO schema for the wrong-question book's answer table, the only table it
 * manages. The static helpers create or drop it, the constructor registers its DAO against an open
 * database, and newSession passes the registered configuration to a DaoSession. OpenHelper creates
 * the table when Android first creates the database file; DevOpenHelper answers a version change
 * by dropping and recreating the table, discarding all rows.
 */
package com.talletia.wqbook.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talletia.wqbook.db.dao.ExerciseAnswerDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to SQLiteOpenHelper; raising it triggers onUpgrade for existing databases on their
     * next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ExerciseAnswerDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ExerciseAnswerDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession builds its DAOs from daoConfigMap, so only DAOs registered here exist in
        // sessions.
        registerDaoClass(ExerciseAnswerDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope gives one cached object per row within a session, so repeated loads of a
        // row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // All subclasses open at SCHEMA_VERSION, because the version is fixed here.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because the table cannot exist yet in a database that is only now being
            // created.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing on a missing table; onCreate then
            // recreates it with no rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
