package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.TeacherCommitWork;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_COMMIT_WORK".
*/
public class TeacherCommitWorkDao extends AbstractDao<TeacherCommitWork, Long> {

    public static final String TABLENAME = "TEACHER_COMMIT_WORK";

    /**
     * Properties of entity TeacherCommitWork.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property, at ordinal 0, so its bind index is 1 and its cursor offset is the
         * starting offset itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public TeacherCommitWorkDao(DaoConfig config) {
        super(config);
    }

    public TeacherCommitWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table holds just an INTEGER PRIMARY KEY AUTOINCREMENT column, so each inserted row
        // only records a new, ever-increasing id.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_COMMIT_WORK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_COMMIT_WORK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeacherCommitWork entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // With a null id nothing is bound, so the insert stores NULL in _id and SQLite generates
        // the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeacherCommitWork readEntity(Cursor cursor, int offset) {
        TeacherCommitWork entity = new TeacherCommitWork( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeacherCommitWork entity, int offset) {
        // Overwrites the existing object's id, setting it to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeacherCommitWork entity, long rowId) {
        // Stores the SQLite rowid, which _id aliases, so the entity carries its generated key
        // after insert.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeacherCommitWork entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
