/*
 * Maps ChapterRecord objects to the CHAPTER_RECORD table through greenDAO. Properties gives each
 * column's ordinal and name, and createTable and dropTable manage the schema. bindValues writes an
 * entity into an insert or update statement, while readKey and both readEntity methods rebuild
 * keys and entities from a cursor row. The primary key is the text USER_ID rather than a rowid, so
 * the table holds at most one row per user. Inserting a second record with the same userId
 * therefore conflicts unless it replaces the first.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.ChapterRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHAPTER_RECORD".
*/
public class ChapterRecordDao extends AbstractDao<ChapterRecord, String> {

    public static final String TABLENAME = "CHAPTER_RECORD";

    /**
     * Properties of entity ChapterRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the column order in createTable, the bind indexes in
         * bindValues (ordinal + 1) and the cursor offsets in readEntity. The true flag marks
         * userId as the primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Grouppos = new Property(1, Integer.class, "grouppos", false, "GROUPPOS");
        public final static Property Specificsubject = new Property(2, String.class, "specificsubject", false, "SPECIFICSUBJECT");
        public final static Property Subjectname = new Property(3, String.class, "subjectname", false, "SUBJECTNAME");
    }

    public ChapterRecordDao(DaoConfig config) {
        super(config);
    }

    public ChapterRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so a record whose userId is null cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_RECORD\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"GROUPPOS\" INTEGER ," + // 1: grouppos
                "\"SPECIFICSUBJECT\" TEXT ," + // 2: specificsubject
                "\"SUBJECTNAME\" TEXT);"); // 3: subjectname
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChapterRecord entity) {
        // The statement is reused from row to row. A field that is null here is skipped below and
        // must end up NULL, not keep the value bound for the previous entity.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            // Statement parameters count from 1, so the column with ordinal 0 binds at index 1.
            stmt.bindString(1, userId);
        }

        Integer grouppos = entity.getGrouppos();
        if (grouppos != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(2, grouppos);
        }

        String specificsubject = entity.getSpecificsubject();
        if (specificsubject != null) {
            stmt.bindString(3, specificsubject);
        }

        String subjectname = entity.getSubjectname();
        if (subjectname != null) {
            stmt.bindString(4, subjectname);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // This table's columns start at offset in the cursor row, so the key column sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ChapterRecord readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getInt or getString alone cannot report
        // NULL; this keeps an unset grouppos as null rather than a number.
        ChapterRecord entity = new ChapterRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // grouppos
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // specificsubject
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // subjectname
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChapterRecord entity, int offset) {
        // Overwrites every field of an existing entity in place, reading the same offsets as the
        // constructor path above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGrouppos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSpecificsubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ChapterRecord entity, long rowId) {
        // The key is the entity's own userId, so the SQLite rowId produced by the insert is not
        // needed and is ignored.
        return entity.getUserId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ChapterRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUserId();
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
