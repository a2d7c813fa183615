/*
 * Maps OffQuestionDetail objects to and from rows of a 33-column SQLite table through greenDAO's
 * AbstractDao, which calls the methods here. createTable and dropTable manage the schema,
 * bindValues fills a reused statement before an insert or update, and readKey and both readEntity
 * overloads turn cursor rows back into objects. All of them rely on one column order: the
 * Properties ordinal, the column position in CREATE TABLE, the cursor offset, and the bind index
 * minus one must agree. Adding, removing or reordering a column therefore means editing every one
 * of these places together. The key is the autoincrementing _id, and every other column is
 * nullable text.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "off_question_detail_table" (the questions of the downloaded textbooks; the item list is not stored here).
*/
public class OffQuestionDetailDao extends AbstractDao<OffQuestionDetail, Long> {

    /**
     * The same name is written out literally in the SQL of createTable and dropTable, so renaming
     * the table means changing all three strings together.
     */
    public static final String TABLENAME = "off_question_detail_table";

    /**
     * Properties of entity OffQuestionDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, with the primary-key flag set, maps id to the _id column. readKey, getKey and
         * updateKeyAfterInsert all work on this one field, and a null id tells an insert to let
         * SQLite choose the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal from 1 up is the cursor offset used in readEntity and one less than the
         * bind index used in bindValues. For example, questlibId is ordinal 1, is read at offset +
         * 1 and is bound at index 2.
         */
        public final static Property QuestlibId = new Property(1, String.class, "questlibId", false, "QUESTLIB_ID");
        public final static Property TextId = new Property(2, String.class, "textId", false, "TEXT_ID");
        public final static Property CatalogId = new Property(3, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        public final static Property ShowRightAnswer = new Property(5, String.class, "showRightAnswer", false, "SHOW_RIGHT_ANSWER");
        public final static Property Knowledge = new Property(6, String.class, "knowledge", false, "KNOWLEDGE");
        public final static Property Difficulty = new Property(7, String.class, "difficulty", false, "DIFFICULTY");
        public final static Property KnowledgeIds = new Property(8, String.class, "knowledgeIds", false, "KNOWLEDGE_IDS");
        public final static Property PartId = new Property(9, String.class, "partId", false, "PART_ID");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property ShowStudentAnswer = new Property(11, String.class, "showStudentAnswer", false, "SHOW_STUDENT_ANSWER");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property StudentAnswer = new Property(13, String.class, "studentAnswer", false, "STUDENT_ANSWER");
        public final static Property DeleteFlag = new Property(14, String.class, "deleteFlag", false, "DELETE_FLAG");
        /**
         * The value is stored as a String, so a query ordered on this column compares text, and
         * "10" sorts before "9". To sort numerically, values must share a width or be cast in SQL.
         */
        public final static Property TestOrder = new Property(15, String.class, "testOrder", false, "TEST_ORDER");
        public final static Property TestId = new Property(16, String.class, "testId", false, "TEST_ID");
        public final static Property Status = new Property(17, String.class, "status", false, "STATUS");
        public final static Property UpdateTime = new Property(18, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserTestId = new Property(19, String.class, "userTestId", false, "USER_TEST_ID");
        public final static Property Answer = new Property(20, String.class, "answer", false, "ANSWER");
        public final static Property Answer1 = new Property(21, String.class, "answer1", false, "ANSWER1");
        public final static Property Answer2 = new Property(22, String.class, "answer2", false, "ANSWER2");
        public final static Property DetailAnalysis = new Property(23, String.class, "detailAnalysis", false, "DETAIL_ANALYSIS");
        public final static Property TestDetailId = new Property(24, String.class, "testDetailId", false, "TEST_DETAIL_ID");
        public final static Property Content = new Property(25, String.class, "content", false, "CONTENT");
        public final static Property CreateUser = new Property(26, String.class, "createUser", false, "CREATE_USER");
        public final static Property UpdateUser = new Property(27, String.class, "updateUser", false, "UPDATE_USER");
        public final static Property QuestlibAnswer = new Property(28, String.class, "questlibAnswer", false, "QUESTLIB_ANSWER");
        /**
         * Rates and totals are text like every other non-key column, so any arithmetic on them has
         * to parse the strings in Java after they are read.
         */
        public final static Property RightRate = new Property(29, String.class, "rightRate", false, "RIGHT_RATE");
        public final static Property AnswerTotal = new Property(30, String.class, "answerTotal", false, "ANSWER_TOTAL");
        public final static Property Choice = new Property(31, String.class, "choice", false, "CHOICE");
        /**
         * Ordinal 32 is the last one, so the table has 33 columns and bindValues uses indexes 1
         * through 33. A new property would take ordinal 33 and bind index 34.
         */
        public final static Property Use_status = new Property(32, String.class, "use_status", false, "USE_STATUS");
    }

    /**
     * Builds the DAO from the config alone, without a session; the constructor adds no state of
     * its own.
     */
    public OffQuestionDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session to AbstractDao along with the config; apart from that it matches the
     * constructor above.
     */
    public OffQuestionDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table is already there. When it is false, creating an existing table
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out ids larger than any ever used in this table,
        // so a later row never receives a deleted row's id. Every other column is TEXT with no
        // constraint, so each may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"off_question_detail_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"QUESTLIB_ID\" TEXT," + // 1: questlibId
                "\"TEXT_ID\" TEXT," + // 2: textId
                "\"CATALOG_ID\" TEXT," + // 3: catalogId
                "\"CREATE_TIME\" TEXT," + // 4: createTime
                "\"SHOW_RIGHT_ANSWER\" TEXT," + // 5: showRightAnswer
                "\"KNOWLEDGE\" TEXT," + // 6: knowledge
                "\"DIFFICULTY\" TEXT," + // 7: difficulty
                "\"KNOWLEDGE_IDS\" TEXT," + // 8: knowledgeIds
                "\"PART_ID\" TEXT," + // 9: partId
                "\"TYPE\" TEXT," + // 10: type
                "\"SHOW_STUDENT_ANSWER\" TEXT," + // 11: showStudentAnswer
                "\"USER_ID\" TEXT," + // 12: userId
                "\"STUDENT_ANSWER\" TEXT," + // 13: studentAnswer
                "\"DELETE_FLAG\" TEXT," + // 14: deleteFlag
                "\"TEST_ORDER\" TEXT," + // 15: testOrder
                "\"TEST_ID\" TEXT," + // 16: testId
                "\"STATUS\" TEXT," + // 17: status
                "\"UPDATE_TIME\" TEXT," + // 18: updateTime
                "\"USER_TEST_ID\" TEXT," + // 19: userTestId
                "\"ANSWER\" TEXT," + // 20: answer
                "\"ANSWER1\" TEXT," + // 21: answer1
                "\"ANSWER2\" TEXT," + // 22: answer2
                "\"DETAIL_ANALYSIS\" TEXT," + // 23: detailAnalysis
                "\"TEST_DETAIL_ID\" TEXT," + // 24: testDetailId
                "\"CONTENT\" TEXT," + // 25: content
                "\"CREATE_USER\" TEXT," + // 26: createUser
                "\"UPDATE_USER\" TEXT," + // 27: updateUser
                "\"QUESTLIB_ANSWER\" TEXT," + // 28: questlibAnswer
                "\"RIGHT_RATE\" TEXT," + // 29: rightRate
                "\"ANSWER_TOTAL\" TEXT," + // 30: answerTotal
                "\"CHOICE\" TEXT," + // 31: choice
                "\"USE_STATUS\" TEXT);"); // 32: use_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table deletes all stored question rows. When ifExists is false, dropping a
        // missing table raises an SQL error; when it is true, the call is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"off_question_detail_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffQuestionDetail entity) {
        // The statement is reused across entities, so bindings left over from the previous call
        // must be cleared first. Without this step, a null field could carry the last entity's
        // value; with it, any parameter not bound below stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a fresh _id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each block below follows one pattern: read a getter, then bind the value at its Property
        // ordinal plus one, but only if it is non-null. For example, an entity with only
        // questlibId "q1" set binds index 2 to "q1" and leaves indexes 1 and 3 through 33 as NULL.
        String questlibId = entity.getQuestlibId();
        if (questlibId != null) {
            stmt.bindString(2, questlibId);
        }
 
        String textId = entity.getTextId();
        if (textId != null) {
            stmt.bindString(3, textId);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(4, catalogId);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(5, createTime);
        }
 
        String showRightAnswer = entity.getShowRightAnswer();
        if (showRightAnswer != null) {
            stmt.bindString(6, showRightAnswer);
        }
 
        String knowledge = entity.getKnowledge();
        if (knowledge != null) {
            stmt.bindString(7, knowledge);
        }
 
        String difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindString(8, difficulty);
        }
 
        String knowledgeIds = entity.getKnowledgeIds();
        if (knowledgeIds != null) {
            stmt.bindString(9, knowledgeIds);
        }
 
        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(10, partId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String showStudentAnswer = entity.getShowStudentAnswer();
        if (showStudentAnswer != null) {
            stmt.bindString(12, showStudentAnswer);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
 
        String studentAnswer = entity.getStudentAnswer();
        if (studentAnswer != null) {
            stmt.bindString(14, studentAnswer);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(15, deleteFlag);
        }
 
        String testOrder = entity.getTestOrder();
        if (testOrder != null) {
            stmt.bindString(16, testOrder);
        }
 
        String testId = entity.getTestId();
        if (testId != null) {
            stmt.bindString(17, testId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(19, updateTime);
        }
 
        String userTestId = entity.getUserTestId();
        if (userTestId != null) {
            stmt.bindString(20, userTestId);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(21, answer);
        }
 
        String answer1 = entity.getAnswer1();
        if (answer1 != null) {
            stmt.bindString(22, answer1);
        }
 
        String answer2 = entity.getAnswer2();
        if (answer2 != null) {
            stmt.bindString(23, answer2);
        }
 
        String detailAnalysis = entity.getDetailAnalysis();
        if (detailAnalysis != null) {
            stmt.bindString(24, detailAnalysis);
        }
 
        String testDetailId = entity.getTestDetailId();
        if (testDetailId != null) {
            stmt.bindString(25, testDetailId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(26, content);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(27, createUser);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(28, updateUser);
        }
 
        String questlibAnswer = entity.getQuestlibAnswer();
        if (questlibAnswer != null) {
            stmt.bindString(29, questlibAnswer);
        }
 
        String rightRate = entity.getRightRate();
        if (rightRate != null) {
            stmt.bindString(30, rightRate);
        }
 
        String answerTotal = entity.getAnswerTotal();
        if (answerTotal != null) {
            stmt.bindString(31, answerTotal);
        }
 
        String choice = entity.getChoice();
        if (choice != null) {
            stmt.bindString(32, choice);
        }
 
        // use_status is bound last, at index 33, matching ordinal 32 and the final column in
        // createTable.
        String use_status = entity.getUse_status();
        if (use_status != null) {
            stmt.bindString(33, use_status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. isNull is checked first so that a NULL _id comes back as
        // null instead of whatever getLong would give for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffQuestionDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, passing the 33 values in ordinal order. offset is the
        // index of this table's first column in the cursor. In a join that selects 5 other columns
        // first, offset is 5, so questlibId is read from column 6. Each column is null-checked, so
        // NULL becomes a null field rather than an empty string or zero.
        OffQuestionDetail entity = new OffQuestionDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // questlibId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // textId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // catalogId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // showRightAnswer
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // knowledge
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // difficulty
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // knowledgeIds
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // partId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // showStudentAnswer
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // studentAnswer
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deleteFlag
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // testOrder
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // testId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // updateTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userTestId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // answer
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // answer1
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // answer2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // detailAnalysis
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // testDetailId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // content
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // createUser
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // updateUser
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // questlibAnswer
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // rightRate
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // answerTotal
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // choice
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32) // use_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffQuestionDetail entity, int offset) {
        // Overwrites every field of an existing instance from the row instead of creating a new
        // one, which is how a refresh reloads an entity in place. Fields are set even when the
        // column is NULL, so unsaved local changes are replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQuestlibId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTextId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCatalogId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowRightAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKnowledge(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDifficulty(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKnowledgeIds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPartId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShowStudentAnswer(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStudentAnswer(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeleteFlag(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTestOrder(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTestId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserTestId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAnswer(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAnswer1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAnswer2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDetailAnalysis(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTestDetailId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setContent(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCreateUser(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUpdateUser(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setQuestlibAnswer(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRightRate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAnswerTotal(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setChoice(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUse_status(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffQuestionDetail entity, long rowId) {
        // Copies the new row id from SQLite into the entity, so later update or delete calls find
        // the row by _id. AbstractDao uses the returned value as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffQuestionDetail entity) {
        // Returns null for a null entity instead of throwing. It also returns null for an entity
        // not yet inserted, since that entity's id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh entities of this type in place. Those
        // calls match on the id set by updateKeyAfterInsert.
        return true;
    }
    
}
