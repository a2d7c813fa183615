/*
 * Maps rows of the TEA_CHECK_INFO table, one stored mark with its answer, voice, handwriting and
 * submit-status fields, to TeaCheckInfo objects through greenDAO. The sixteen Properties ordinals,
 * the createTable columns, the bindValues indices and the readEntity offsets must stay in step.
 * The lookups come in two styles. The single-row queryTeaCheckInfo methods treat every null
 * argument as a match for a NULL column. The list methods go through the private query, which
 * always filters on user and test but drops the student, question and status filters when those
 * are null. Both styles rely on eqOrNull and AND their conditions together.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.TeaCheckInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "TEA_CHECK_INFO".
*/
public class TeaCheckInfoDao extends AbstractDao<TeaCheckInfo, Long> {

    public static final String TABLENAME = "TEA_CHECK_INFO";

    /**
     * Properties of entity TeaCheckInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset in readEntity and, plus one, the bind index in
         * bindValues. Id maps to _id and is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TestId = new Property(2, String.class, "testId", false, "TEST_ID");
        public final static Property TestDetailId = new Property(3, String.class, "testDetailId", false, "TEST_DETAIL_ID");
        public final static Property QuestlibId = new Property(4, String.class, "questlibId", false, "QUESTLIB_ID");
        public final static Property StudentId = new Property(5, String.class, "studentId", false, "STUDENT_ID");
        /**
         * The only non-text field: a Float stored in a REAL column, bound with bindDouble and read
         * back with getFloat.
         */
        public final static Property StudentScore = new Property(6, Float.class, "studentScore", false, "STUDENT_SCORE");
        public final static Property PraiseScore = new Property(7, String.class, "praiseScore", false, "PRAISE_SCORE");
        public final static Property WorkAnswer = new Property(8, String.class, "workAnswer", false, "WORK_ANSWER");
        public final static Property VoicePath = new Property(9, String.class, "voicePath", false, "VOICE_PATH");
        public final static Property VoiceUrl = new Property(10, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property HandWriteImages = new Property(11, String.class, "handWriteImages", false, "HAND_WRITE_IMAGES");
        public final static Property HandWritePathStr = new Property(12, String.class, "handWritePathStr", false, "HAND_WRITE_PATH_STR");
        public final static Property StuImageUrl = new Property(13, String.class, "stuImageUrl", false, "STU_IMAGE_URL");
        public final static Property SubmitStatus = new Property(14, String.class, "submitStatus", false, "SUBMIT_STATUS");
        public final static Property TeaCheckInfoId = new Property(15, String.class, "teaCheckInfoId", false, "TEA_CHECK_INFO_ID");
    }

    public TeaCheckInfoDao(DaoConfig config) {
        super(config);
    }

    public TeaCheckInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists set, the statement is a no-op when the table already exists, so calling
        // it again leaves stored rows alone. The trailing comments give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"TEA_CHECK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"TEST_ID\" TEXT ," + // 2: testId
                "\"TEST_DETAIL_ID\" TEXT ," + // 3: testDetailId
                "\"QUESTLIB_ID\" TEXT ," + // 4: questlibId
                "\"STUDENT_ID\" TEXT ," + // 5: studentId
                "\"STUDENT_SCORE\" REAL ," + // 6: studentScore
                "\"PRAISE_SCORE\" TEXT ," + // 7: praiseScore
                "\"WORK_ANSWER\" TEXT ," + // 8: workAnswer
                "\"VOICE_PATH\" TEXT ," + // 9: voicePath
                "\"VOICE_URL\" TEXT ," + // 10: voiceUrl
                "\"HAND_WRITE_IMAGES\" TEXT ," + // 11: handWriteImages
                "\"HAND_WRITE_PATH_STR\" TEXT ," + // 12: handWritePathStr
                "\"STU_IMAGE_URL\" TEXT ," + // 13: stuImageUrl
                "\"SUBMIT_STATUS\" TEXT ," + // 14: submitStatus
                "\"TEA_CHECK_INFO_ID\" TEXT);"); // 15: teaCheckInfoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEA_CHECK_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeaCheckInfo entity) {
        // Later fields that are null are skipped rather than bound, so clearing stops a reused
        // statement from keeping values from the last entity written.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so _id is inserted as NULL and SQLite assigns the next
        // AUTOINCREMENT key.
        if (id != null) {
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

        String testDetailId = entity.getTestDetailId();
        if (testDetailId != null) {
            stmt.bindString(4, testDetailId);
        }

        String questlibId = entity.getQuestlibId();
        if (questlibId != null) {
            stmt.bindString(5, questlibId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(6, studentId);
        }

        Float studentScore = entity.getStudentScore();
        if (studentScore != null) {
            // The float widens to a double for binding. For example, 0.1f is stored as about
            // 0.10000000149, and getFloat narrows it back to 0.1f on reading.
            stmt.bindDouble(7, studentScore);
        }

        String praiseScore = entity.getPraiseScore();
        if (praiseScore != null) {
            stmt.bindString(8, praiseScore);
        }

        String workAnswer = entity.getWorkAnswer();
        if (workAnswer != null) {
            stmt.bindString(9, workAnswer);
        }

        String voicePath = entity.getVoicePath();
        if (voicePath != null) {
            stmt.bindString(10, voicePath);
        }

        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(11, voiceUrl);
        }

        String handWriteImages = entity.getHandWriteImages();
        if (handWriteImages != null) {
            stmt.bindString(12, handWriteImages);
        }

        String handWritePathStr = entity.getHandWritePathStr();
        if (handWritePathStr != null) {
            stmt.bindString(13, handWritePathStr);
        }

        String stuImageUrl = entity.getStuImageUrl();
        if (stuImageUrl != null) {
            stmt.bindString(14, stuImageUrl);
        }

        String submitStatus = entity.getSubmitStatus();
        if (submitStatus != null) {
            stmt.bindString(15, submitStatus);
        }

        String teaCheckInfoId = entity.getTeaCheckInfoId();
        if (teaCheckInfoId != null) {
            stmt.bindString(16, teaCheckInfoId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset marks where this entity's columns start in the cursor. A NULL _id yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeaCheckInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the TeaCheckInfo
        // constructor as well as the column offsets.
        TeaCheckInfo entity = new TeaCheckInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // testId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // testDetailId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questlibId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // studentId
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // studentScore
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // praiseScore
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // workAnswer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // voicePath
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // voiceUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // handWriteImages
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // handWritePathStr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stuImageUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // submitStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // teaCheckInfoId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeaCheckInfo entity, int offset) {
        // Fills an existing object instead of creating one. Every field is overwritten, so NULL
        // columns reset the matching fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTestId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTestDetailId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestlibId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStudentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Reads the REAL column with getFloat, narrowing the stored double back to the float that
        // was bound.
        entity.setStudentScore(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setPraiseScore(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWorkAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVoicePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVoiceUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHandWriteImages(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHandWritePathStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStuImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSubmitStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTeaCheckInfoId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeaCheckInfo entity, long rowId) {
        // Copies the key SQLite assigned into the entity so that later updates and deletes can
        // find the row by id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeaCheckInfo entity) {
        // Gives null both for a null entity and for one not yet inserted, since an unsaved
        // entity's id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh TeaCheckInfo rows, not only insert
        // them.
        return true;
    }

    /**
     * These are compared as exact strings against SUBMIT_STATUS by the in-submitting and failure
     * list queries.
     */
    public static final String STATUS_SUBMITTING = "10";
    public static final String STATUS_FAILED = "14";

    public TeaCheckInfo queryTeaCheckInfo(String userId, String testId, String testDetailId,
            String questlibId, String studentId) {
        // Unlike query, a null argument here is not a wildcard. It only matches rows whose column
        // is NULL, so all five fields must equal those the row was saved with.
        return first(queryBuilder().where(eqOrNull(Properties.UserId, userId), eqOrNull(Properties.TestId, testId),
                eqOrNull(Properties.TestDetailId, testDetailId), eqOrNull(Properties.QuestlibId, questlibId),
                eqOrNull(Properties.StudentId, studentId)));
    }

    /** A null value matches a null column (rows are saved from the same, maybe still null, fields). */
    private static de.greenrobot.dao.query.WhereCondition eqOrNull(Property p, Object v) {
        // An equality test against null matches no row in SQL, hence the IS NULL branch. For
        // example, a null questlibId gives QUESTLIB_ID IS NULL.
        return v == null ? p.isNull() : p.eq(v);
    }

    /** The mark of a student's whole homework (attachment homework has one row per student). */
    public TeaCheckInfo queryTeaCheckInfo(String userId, String testId, String studentId) {
        // Same three filters as queryTeaCheckInfoList but without ordering, so when several rows
        // match, the one returned is whichever SQLite yields first. No match gives null.
        return first(queryBuilder().where(eqOrNull(Properties.UserId, userId), eqOrNull(Properties.TestId, testId),
                eqOrNull(Properties.StudentId, studentId)));
    }

    public List<TeaCheckInfo> queryTeaCheckInfoList(String userId, String testId, String studentId) {
        // Nulls match NULL columns here, and ascending _id gives insertion order.
        return queryBuilder().where(eqOrNull(Properties.UserId, userId), eqOrNull(Properties.TestId, testId),
                eqOrNull(Properties.StudentId, studentId)).orderAsc(Properties.Id).list();
    }

    /** The marks of a homework, of one question when questlibId is not null. */
    public List<TeaCheckInfo> queryTeaCheckInfoListForSubmit(String userId, String testId, String questlibId) {
        // The arguments are reordered to fit query's own order (userId, studentId, testId,
        // questlibId, status). The null studentId lists the marks of all students.
        return query(userId, null, testId, questlibId, null);
    }

    /** The marks of a homework, of one student and one question when those are not null. */
    public List<TeaCheckInfo> queryTeaCheckInfoListForSubmit(String userId, String studentId, String testId,
            String questlibId) {
        // Takes studentId second, unlike the three-argument overload where testId follows userId.
        // Callers must watch the order, because all four parameters are Strings.
        return query(userId, studentId, testId, questlibId, null);
    }

    public List<TeaCheckInfo> queryTeaCheckInfoListForSubmitByStudentId(String userId, String testId,
            String studentId) {
        // This overload takes studentId last, yet query expects it second. The null questlibId
        // returns the student's marks for every question.
        return query(userId, studentId, testId, null, null);
    }

    public List<TeaCheckInfo> queryTeaCheckInfoListInSubmiting(String userId, String studentId, String testId,
            String questlibId) {
        // Same as the four-argument submit list but only rows whose SUBMIT_STATUS equals
        // STATUS_SUBMITTING.
        return query(userId, studentId, testId, questlibId, STATUS_SUBMITTING);
    }

    public List<TeaCheckInfo> queryTeaCheckInfoListSubmFailure(String userId, String studentId, String testId,
            String questlibId) {
        // Narrows the list to rows whose SUBMIT_STATUS equals STATUS_FAILED. A null studentId or
        // questlibId still widens it across students or questions.
        return query(userId, studentId, testId, questlibId, STATUS_FAILED);
    }

    /** userId and testId always filter; a null studentId, questlibId or status matches any. */
    private List<TeaCheckInfo> query(String userId, String studentId, String testId, String questlibId,
            String submitStatus) {
        // userId and testId go through eqOrNull, so a null value here matches NULL columns instead
        // of being skipped.
        QueryBuilder<TeaCheckInfo> qb = queryBuilder().where(eqOrNull(Properties.UserId, userId),
                eqOrNull(Properties.TestId, testId));
        // Each where call adds a condition ANDed with the earlier ones. Inside these branches the
        // value is never null, so eqOrNull reduces to plain equality. For example, studentId "s1"
        // with questlibId null filters USER_ID, TEST_ID and STUDENT_ID but not QUESTLIB_ID.
        if (studentId != null) {
            qb.where(eqOrNull(Properties.StudentId, studentId));
        }
        if (questlibId != null) {
            qb.where(eqOrNull(Properties.QuestlibId, questlibId));
        }
        if (submitStatus != null) {
            qb.where(eqOrNull(Properties.SubmitStatus, submitStatus));
        }
        // Ascending _id returns rows in the order they were inserted, because AUTOINCREMENT keys
        // only grow.
        return qb.orderAsc(Properties.Id).list();
    }

    private TeaCheckInfo first(QueryBuilder<TeaCheckInfo> qb) {
        // Limits the query to one row so at most one object is built, and turns an empty result
        // into null.
        List<TeaCheckInfo> list = qb.limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
