/*
 * Stores saved answers in STUDENT_ANSWER, one row per saved answer. Each row carries a user id, a
 * test id, the question and parent-question ids, a type, the answer text, image and handwriting
 * fields, and start and end time strings. The greenDAO mapping in Properties, createTable,
 * bindValues and both readEntity methods must keep the same twelve-column order. The query methods
 * filter by user and test, and for a single question also by question id, each through eqOrNull so
 * that null ids still match. Rows get autoincrement ids, so ordering by id gives insertion order.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.StudentAnswer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "STUDENT_ANSWER".
*/
public class StudentAnswerDao extends AbstractDao<StudentAnswer, Long> {

    public static final String TABLENAME = "STUDENT_ANSWER";

    /**
     * Properties of entity StudentAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 11 must stay in step with createTable, with the bind indexes (ordinal + 1)
         * and with the cursor offsets. For example, StudentAnswer has ordinal 6, binds at index 7
         * and is read at offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TestId = new Property(2, String.class, "testId", false, "TEST_ID");
        public final static Property QuestlibId = new Property(3, String.class, "questlibId", false, "QUESTLIB_ID");
        public final static Property ParentQuestlibId = new Property(4, String.class, "parentQuestlibId", false, "PARENT_QUESTLIB_ID");
        public final static Property QuestType = new Property(5, String.class, "questType", false, "QUEST_TYPE");
        public final static Property StudentAnswer = new Property(6, String.class, "studentAnswer", false, "STUDENT_ANSWER");
        /**
         * imageAttachments, handWritePath and handWriteImages are single TEXT columns, so several
         * values must be packed into one string by the caller.
         */
        public final static Property ImageAttachments = new Property(7, String.class, "imageAttachments", false, "IMAGE_ATTACHMENTS");
        public final static Property HandWritePath = new Property(8, String.class, "handWritePath", false, "HAND_WRITE_PATH");
        public final static Property HandWriteImages = new Property(9, String.class, "handWriteImages", false, "HAND_WRITE_IMAGES");
        public final static Property StartTime = new Property(10, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(11, String.class, "endTime", false, "END_TIME");
    }

    public StudentAnswerDao(DaoConfig config) {
        super(config);
    }

    public StudentAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id is unique, so the table itself allows several rows for the same
        // user, test and question; the queries below each pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_ANSWER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"TEST_ID\" TEXT ," + // 2: testId
                "\"QUESTLIB_ID\" TEXT ," + // 3: questlibId
                "\"PARENT_QUESTLIB_ID\" TEXT ," + // 4: parentQuestlibId
                "\"QUEST_TYPE\" TEXT ," + // 5: questType
                "\"STUDENT_ANSWER\" TEXT ," + // 6: studentAnswer
                "\"IMAGE_ATTACHMENTS\" TEXT ," + // 7: imageAttachments
                "\"HAND_WRITE_PATH\" TEXT ," + // 8: handWritePath
                "\"HAND_WRITE_IMAGES\" TEXT ," + // 9: handWriteImages
                "\"START_TIME\" TEXT ," + // 10: startTime
                "\"END_TIME\" TEXT);"); // 11: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_ANSWER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StudentAnswer entity) {
        // The statement is reused, and clearing it makes every null field below write NULL instead
        // of an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next id.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String testId = entity.getTestId();
        if (testId != null) {
            stmt.bindString(3, testId);
        }

        String questlibId = entity.getQuestlibId();
        if (questlibId != null) {
            stmt.bindString(4, questlibId);
        }

        String parentQuestlibId = entity.getParentQuestlibId();
        if (parentQuestlibId != null) {
            stmt.bindString(5, parentQuestlibId);
        }

        String questType = entity.getQuestType();
        if (questType != null) {
            stmt.bindString(6, questType);
        }

        String studentAnswer = entity.getStudentAnswer();
        if (studentAnswer != null) {
            stmt.bindString(7, studentAnswer);
        }

        String imageAttachments = entity.getImageAttachments();
        if (imageAttachments != null) {
            stmt.bindString(8, imageAttachments);
        }

        String handWritePath = entity.getHandWritePath();
        if (handWritePath != null) {
            stmt.bindString(9, handWritePath);
        }

        String handWriteImages = entity.getHandWriteImages();
        if (handWriteImages != null) {
            stmt.bindString(10, handWriteImages);
        }

        // startTime and endTime are stored as TEXT, so any SQL ordering or comparison on them
        // would be by string, not by time.
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(11, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(12, endTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0 and is null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StudentAnswer readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so NULL columns come back as null fields.
        StudentAnswer entity = new StudentAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // testId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questlibId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // parentQuestlibId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // questType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // studentAnswer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageAttachments
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // handWritePath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // handWriteImages
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // endTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudentAnswer entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTestId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuestlibId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentQuestlibId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuestType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStudentAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageAttachments(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHandWritePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHandWriteImages(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEndTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StudentAnswer entity, long rowId) {
        // Stores the new rowid in the entity so that the same object can later be passed to update
        // or updateAdjunctAnswer.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(StudentAnswer entity) {
        // A null entity gives a null key.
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

    /** All saved answers of a user to a homework, in the order they were first saved. */
    public List<StudentAnswer> queryWorkAnswers(String userId, String testId) {
        // With testId null, only rows whose TEST_ID is NULL come back, not the rows of every
        // homework. Ascending id equals insertion order because ids only increase.
        return queryBuilder().where(eqOrNull(Properties.UserId, userId), eqOrNull(Properties.TestId, testId))
                .orderAsc(Properties.Id).list();
    }

    /** The saved answer of a user to one question of a homework, or null. */
    public StudentAnswer queryQuestionAnswer(String userId, String testId, String questlibId) {
        // limit(1) without ordering returns one matching row, and an empty list becomes null.
        List<StudentAnswer> list = queryBuilder().where(eqOrNull(Properties.UserId, userId),
                eqOrNull(Properties.TestId, testId), eqOrNull(Properties.QuestlibId, questlibId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** An attachment homework has one answer row per user and homework, whatever its question id. */
    public StudentAnswer queryAdjunctQuestionAnswer(String userId, String testId) {
        // Ordering by id before limit(1) returns the earliest inserted row for that user and test.
        // For example, if rows 5 and 9 match, row 5 comes back.
        List<StudentAnswer> list = queryBuilder().where(eqOrNull(Properties.UserId, userId),
                eqOrNull(Properties.TestId, testId)).orderAsc(Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void updateAdjunctAnswer(StudentAnswer answer) {
        // update writes every column of answer to the row whose _id equals its id, so answer
        // should be a row read from this table, such as the result of queryAdjunctQuestionAnswer.
        update(answer);
    }

    /** A null value matches a null column (callers may ask before their ids are known). */
    private static de.greenrobot.dao.query.WhereCondition eqOrNull(de.greenrobot.dao.Property p, Object v) {
        // SQL never treats = NULL as true, so a null value is turned into IS NULL. For example,
        // userId "u1" with testId null gives USER_ID = 'u1' AND TEST_ID IS NULL.
        return v == null ? p.isNull() : p.eq(v);
    }
}
