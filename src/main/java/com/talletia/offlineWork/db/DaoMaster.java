/*
 * Entry point of the greenDAO schema for the offline-homework database, holding the schema version
 * and the list of its seven entity tables. createAllTables and dropAllTables call each DAO's
 * static table method in turn. OpenHelper builds all tables when the database file is new, and
 * DevOpenHelper, on a version change, drops every table and builds them again, so stored rows are
 * lost. The constructor registers each DAO class so the base class can keep a config per DAO in
 * daoConfigMap, and newSession passes that map on to a DaoSession.
 */
package com.talletia.offlineWork.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talletia.offlineWork.db.dao.CatalogInfoDao;
import com.talletia.offlineWork.db.dao.DownLoadInfoDao;
import com.talletia.offlineWork.db.dao.OffExerciseAnswerDao;
import com.talletia.offlineWork.db.dao.OffExerciseRecordDao;
import com.talletia.offlineWork.db.dao.OffLineTextBookInfoDao;
import com.talletia.offlineWork.db.dao.OffQuestionDetailDao;
import com.talletia.offlineWork.db.dao.OffQuestionItemDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1002): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file; raising it
     * makes DevOpenHelper wipe and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1002;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are skipped; onCreate passes false
        // because the database has just been created.
        OffLineTextBookInfoDao.createTable(db, ifNotExists);
        DownLoadInfoDao.createTable(db, ifNotExists);
        CatalogInfoDao.createTable(db, ifNotExists);
        OffExerciseRecordDao.createTable(db, ifNotExists);
        OffExerciseAnswerDao.createTable(db, ifNotExists);
        OffQuestionDetailDao.createTable(db, ifNotExists);
        OffQuestionItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a table that is missing does not make the drop fail, which onUpgrade
        // relies on.
        OffLineTextBookInfoDao.dropTable(db, ifExists);
        DownLoadInfoDao.dropTable(db, ifExists);
        CatalogInfoDao.dropTable(db, ifExists);
        OffExerciseRecordDao.dropTable(db, ifExists);
        OffExerciseAnswerDao.dropTable(db, ifExists);
        OffQuestionDetailDao.dropTable(db, ifExists);
        OffQuestionItemDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because onUpgrade is left for subclasses to supply.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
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
            // Drops first and then recreates through onCreate, so after an upgrade every table is
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // This list must match createAllTables and the lookups in DaoSession's constructor; a DAO
        // left out here has no entry in daoConfigMap, and the session's get(...).clone() then
        // throws a NullPointerException.
        registerDaoClass(OffLineTextBookInfoDao.class);
        registerDaoClass(DownLoadInfoDao.class);
        registerDaoClass(CatalogInfoDao.class);
        registerDaoClass(OffExerciseRecordDao.class);
        registerDaoClass(OffExerciseAnswerDao.class);
        registerDaoClass(OffQuestionDetailDao.class);
        registerDaoClass(OffQuestionItemDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, so each session caches the entities it loads by key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
