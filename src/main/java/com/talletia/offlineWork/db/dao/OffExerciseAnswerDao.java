/*
 * Persists OffExerciseAnswer records in one SQLite table through greenDAO's AbstractDao, with an
 * auto-assigned _id key. Six columns are nullable and follow the pattern of binding only when set
 * and reading back null for NULL. PAGE_INDEX is declared NOT NULL and is handled differently at
 * each step: bindValues writes it on every save, and both readEntity methods read it without a
 * null test. The column order shared by createTable, Properties, bindValues and readEntity must
 * stay aligned when a column is added or moved.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "off_exercise_answer_table" (a student's answer to one question of an offline exercise).
*/
public class OffExerciseAnswerDao extends AbstractDao<OffExerciseAnswer, Long> {

    /**
     * Must match the quoted name used inside createTable and dropTable.
     */
    public static final String TABLENAME = "off_exercise_answer_table";

    /**
     * Properties of entity OffExerciseAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, read from the lower-case _id column at the start of
         * each row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property OffTestId = new Property(2, String.class, "offTestId", false, "OFF_TEST_ID");
        public final static Property QuestlibId = new Property(3, String.class, "questlibId", false, "QUESTLIB_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property StudentAnswer = new Property(5, String.class, "studentAnswer", false, "STUDENT_ANSWER");
        /**
         * PageIndex at ordinal 6 is the last column: it is read at cursor position offset + 6 and
         * bound at statement index 7.
         */
        public final static Property PageIndex = new Property(6, Integer.class, "pageIndex", false, "PAGE_INDEX");
    }

    /**
     * Builds the DAO without a session; the overload below also passes the DaoSession.
     */
    public OffExerciseAnswerDao(DaoConfig config) {
        super(config);
    }

    public OffExerciseAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true a second call on an existing database does nothing; with false
        // SQLite rejects it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because PAGE_INDEX is NOT NULL, an insert that left it unbound would be rejected by
        // SQLite, which is why bindValues binds it unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"off_exercise_answer_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"OFF_TEST_ID\" TEXT," + // 2: offTestId
                "\"QUESTLIB_ID\" TEXT," + // 3: questlibId
                "\"TYPE\" TEXT," + // 4: type
                "\"STUDENT_ANSWER\" TEXT," + // 5: studentAnswer
                "\"PAGE_INDEX\" INTEGER NOT NULL);"); // 6: pageIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes the DROP fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"off_exercise_answer_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffExerciseAnswer entity) {
        // Resets every parameter so that a null userId, type or studentAnswer is stored as NULL
        // and not as the value bound for an earlier record.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unset id stays NULL, so SQLite chooses the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String offTestId = entity.getOffTestId();
        if (offTestId != null) {
            stmt.bindString(3, offTestId);
        }
 
        String questlibId = entity.getQuestlibId();
        if (questlibId != null) {
            stmt.bindString(4, questlibId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        // studentAnswer is optional like the other text fields; a null answer becomes NULL in its
        // column.
        String studentAnswer = entity.getStudentAnswer();
        if (studentAnswer != null) {
            stmt.bindString(6, studentAnswer);
        }
        // Bound outside any null test, which keeps the NOT NULL column filled on every insert and
        // update.
        stmt.bindLong(7, entity.getPageIndex());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the position of this entity's first column in the cursor; the key is always at
        // that position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffExerciseAnswer readEntity(Cursor cursor, int offset) {
        // pageIndex is read with getInt directly, relying on the NOT NULL constraint, while the
        // other six columns keep the isNull test so that a missing value arrives as null.
        OffExerciseAnswer entity = new OffExerciseAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offTestId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questlibId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // studentAnswer
            cursor.getInt(offset + 6) // pageIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffExerciseAnswer entity, int offset) {
        // Refills an existing answer in place; with offset 2, studentAnswer comes from cursor
        // column 7 and pageIndex from column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOffTestId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestlibId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStudentAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageIndex(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffExerciseAnswer entity, long rowId) {
        // Example: a returned row id of 30 becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffExerciseAnswer entity) {
        // A null entity gives a null key, and an entity whose id was never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, consistent with the setters used on existing entities in this class.
        return true;
    }
    
}
