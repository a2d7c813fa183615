/*
 * Maps OffExerciseRecord objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a Long _id. The static createTable and dropTable run the schema SQL directly on a
 * SQLiteDatabase. The overridden hooks are called by the AbstractDao base: bindValues fills an
 * insert statement from an entity, readEntity and readKey turn cursor rows back into objects, and
 * updateKeyAfterInsert stores the database-assigned row ID on the entity. All of them depend on
 * one shared column order, from ordinal 0 for _id to 18 for STATUS, so the Properties table, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must change together.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "off_exercise_record_table".
*/
public class OffExerciseRecordDao extends AbstractDao<OffExerciseRecord, Long> {

    /**
     * Table name handed to the base class; the same name is written out again as a literal in
     * createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "off_exercise_record_table";

    /**
     * Properties of entity OffExerciseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, while bindValues uses ordinal plus one because SQLite parameters start at 1.
         * Only Id is flagged as the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OffTestId = new Property(1, Long.class, "offTestId", false, "OFF_TEST_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property TestName = new Property(3, String.class, "testName", false, "TEST_NAME");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        /**
         * Times are kept twice, as TEXT (START_TIME) and as INTEGER (START_TIME_LONG); the DAO
         * maps each column on its own and does nothing to keep the pair consistent.
         */
        public final static Property StartTime_long = new Property(5, Long.class, "startTime_long", false, "START_TIME_LONG");
        public final static Property FinishTime = new Property(6, String.class, "finishTime", false, "FINISH_TIME");
        public final static Property FinishTime_long = new Property(7, Long.class, "finishTime_long", false, "FINISH_TIME_LONG");
        public final static Property UseTime = new Property(8, String.class, "useTime", false, "USE_TIME");
        public final static Property UseTime_long = new Property(9, Long.class, "useTime_long", false, "USE_TIME_LONG");
        public final static Property SubjectId = new Property(10, String.class, "subjectId", false, "SUBJECT_ID");
        public final static Property TextId = new Property(11, String.class, "textId", false, "TEXT_ID");
        public final static Property CatalogId = new Property(12, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property KnowledgeId = new Property(13, String.class, "knowledgeId", false, "KNOWLEDGE_ID");
        public final static Property QuestionCount = new Property(14, Integer.class, "questionCount", false, "QUESTION_COUNT");
        public final static Property RightCount = new Property(15, Integer.class, "rightCount", false, "RIGHT_COUNT");
        public final static Property UndoCount = new Property(16, Integer.class, "undoCount", false, "UNDO_COUNT");
        /**
         * Float property stored in a REAL column: bindValues widens it to double and readEntity
         * narrows it back with getFloat.
         */
        public final static Property AvrgRightRate = new Property(17, Float.class, "avrgRightRate", false, "AVRG_RIGHT_RATE");
        public final static Property Status = new Property(18, Integer.class, "status", false, "STATUS");
    }


    /**
     * Builds the DAO from table configuration alone, with no DaoSession passed to the base class.
     */
    public OffExerciseRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which the base class receives along with the
     * configuration.
     */
    public OffExerciseRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists; with true the
        // statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used everywhere else. Because _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT, SQLite fills it when NULL is inserted and never reuses a
        // value from a deleted row. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"off_exercise_record_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OFF_TEST_ID\" INTEGER," + // 1: offTestId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TEST_NAME\" TEXT," + // 3: testName
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"START_TIME_LONG\" INTEGER," + // 5: startTime_long
                "\"FINISH_TIME\" TEXT," + // 6: finishTime
                "\"FINISH_TIME_LONG\" INTEGER," + // 7: finishTime_long
                "\"USE_TIME\" TEXT," + // 8: useTime
                "\"USE_TIME_LONG\" INTEGER," + // 9: useTime_long
                "\"SUBJECT_ID\" TEXT," + // 10: subjectId
                "\"TEXT_ID\" TEXT," + // 11: textId
                "\"CATALOG_ID\" TEXT," + // 12: catalogId
                "\"KNOWLEDGE_ID\" TEXT," + // 13: knowledgeId
                "\"QUESTION_COUNT\" INTEGER," + // 14: questionCount
                "\"RIGHT_COUNT\" INTEGER," + // 15: rightCount
                "\"UNDO_COUNT\" INTEGER," + // 16: undoCount
                "\"AVRG_RIGHT_RATE\" REAL," + // 17: avrgRightRate
                "\"STATUS\" INTEGER);"); // 18: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"off_exercise_record_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffExerciseRecord entity) {
        // The statement is reused across inserts; clearing resets every parameter to NULL, so a
        // field skipped below because it is null is written as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, which lets SQLite assign the next AUTOINCREMENT key; a non-null
        // id is inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long offTestId = entity.getOffTestId();
        if (offTestId != null) {
            stmt.bindLong(2, offTestId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String testName = entity.getTestName();
        if (testName != null) {
            stmt.bindString(4, testName);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        Long startTime_long = entity.getStartTime_long();
        if (startTime_long != null) {
            stmt.bindLong(6, startTime_long);
        }
 
        String finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindString(7, finishTime);
        }
 
        Long finishTime_long = entity.getFinishTime_long();
        if (finishTime_long != null) {
            stmt.bindLong(8, finishTime_long);
        }
 
        String useTime = entity.getUseTime();
        if (useTime != null) {
            stmt.bindString(9, useTime);
        }
 
        Long useTime_long = entity.getUseTime_long();
        if (useTime_long != null) {
            stmt.bindLong(10, useTime_long);
        }
 
        String subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindString(11, subjectId);
        }
 
        String textId = entity.getTextId();
        if (textId != null) {
            stmt.bindString(12, textId);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(13, catalogId);
        }
 
        String knowledgeId = entity.getKnowledgeId();
        if (knowledgeId != null) {
            stmt.bindString(14, knowledgeId);
        }
 
        // Integer counts are widened to long for binding; SQLite stores them as INTEGER either
        // way.
        Integer questionCount = entity.getQuestionCount();
        if (questionCount != null) {
            stmt.bindLong(15, questionCount);
        }
 
        Integer rightCount = entity.getRightCount();
        if (rightCount != null) {
            stmt.bindLong(16, rightCount);
        }
 
        Integer undoCount = entity.getUndoCount();
        if (undoCount != null) {
            stmt.bindLong(17, undoCount);
        }
 
        // The Float is widened to double for the REAL column, so for example 0.75f binds as 0.75.
        Float avrgRightRate = entity.getAvrgRightRate();
        if (avrgRightRate != null) {
            stmt.bindDouble(18, avrgRightRate);
        }
 
        // Index 19 is the last parameter, matching STATUS at ordinal 18.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(19, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffExerciseRecord readEntity(Cursor cursor, int offset) {
        // The offset lets these columns start anywhere in the cursor row, and each column is read
        // at offset plus its ordinal; with offset 3, for example, status comes from column 21. A
        // NULL column becomes a null field rather than the 0 a Cursor getter would give. Arguments
        // are positional, so they must follow the entity constructor's parameter order.
        OffExerciseRecord entity = new OffExerciseRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // offTestId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // testName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // startTime_long
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // finishTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // finishTime_long
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // useTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // useTime_long
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subjectId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // textId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // catalogId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // knowledgeId
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // questionCount
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // rightCount
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // undoCount
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // avrgRightRate
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffExerciseRecord entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity. Every field is overwritten, and a field becomes null where
        // the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOffTestId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTestName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime_long(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFinishTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFinishTime_long(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUseTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUseTime_long(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSubjectId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTextId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCatalogId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKnowledgeId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQuestionCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRightCount(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUndoCount(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAvrgRightRate(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffExerciseRecord entity, long rowId) {
        // Copies the row ID returned by the insert onto the entity, so an entity inserted with a
        // null id carries its assigned key afterwards; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffExerciseRecord entity) {
        // Returns null both for a null entity and for an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity, matched by its
        // key.
        return true;
    }
    
}
