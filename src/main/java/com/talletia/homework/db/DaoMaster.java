/*
 * Sets up the greenDAO schema for eight entity tables. Static helpers create or drop every table,
 * and the constructor registers each DAO class so the base class builds one config per DAO.
 * newSession passes those configs to a DaoSession. The nested helpers tie this to
 * SQLiteOpenHelper: tables are created when the database is first created, and DevOpenHelper
 * rebuilds them on a version change.
 */
package com.talletia.homework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talletia.homework.db.dao.ChapterRecordDao;
import com.talletia.homework.db.dao.RecordLastCatalogBeanDao;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.dao.TeacherCommitWorkDao;
import com.talletia.homework.db.dao.UserDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
   /**
    * SQLiteOpenHelper stores this number in the database file. Opening a file whose stored version
    * differs calls onUpgrade, which in DevOpenHelper drops and recreates every table.
    */
   public static final int SCHEMA_VERSION = 10002;

   /** Creates underlying database table using DAOs. */
   public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
   	// A new entity's DAO has to be added here, in dropAllTables, in the constructor and in
   	// DaoSession, or its table or its config will be missing.
   	StudentAnswerDao.createTable(db, ifNotExists);
   	UserDao.createTable(db, ifNotExists);
		ChapterRecordDao.createTable(db, ifNotExists);
		StudentCommitWorkDao.createTable(db, ifNotExists);
		TeacherCommitWorkDao.createTable(db, ifNotExists);
		TeaCheckInfoDao.createTable(db, ifNotExists);
		TeaCheckImgInfoDao.createTable(db, ifNotExists);
		RecordLastCatalogBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
    	// With ifExists true, a table that was never created is skipped instead of making the drop
    	// fail.
    	StudentAnswerDao.dropTable(db, ifExists);
    	UserDao.dropTable(db, ifExists);
		ChapterRecordDao.dropTable(db, ifExists);
		StudentCommitWorkDao.dropTable(db, ifExists);
		TeacherCommitWorkDao.dropTable(db, ifExists);
		TeaCheckInfoDao.dropTable(db, ifExists);
		TeaCheckImgInfoDao.dropTable(db, ifExists);
		RecordLastCatalogBeanDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Keeps the open database and the schema version. The registerDaoClass calls below then
        // put one DaoConfig per DAO into daoConfigMap, which every session copies.
        super(db, SCHEMA_VERSION);
        
        registerDaoClass(StudentAnswerDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(ChapterRecordDao.class);
        registerDaoClass(StudentCommitWorkDao.class);
        registerDaoClass(TeacherCommitWorkDao.class);
        registerDaoClass(TeaCheckInfoDao.class);
        registerDaoClass(TeaCheckImgInfoDao.class);
        registerDaoClass(RecordLastCatalogBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a Session identity scope, so an entity loaded twice by key within one
        // session comes back as the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Left abstract because it implements only onCreate, so subclasses must supply onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough because onCreate runs only when the database file is first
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
            // All stored rows are lost here: each table is dropped, then onCreate builds empty
            // ones for the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
