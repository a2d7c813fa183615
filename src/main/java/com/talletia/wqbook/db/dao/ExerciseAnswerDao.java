/*
 * Maps ExerciseAnswer entities to the exercise_answer table, keyed by QUESTLIB_ID, and adds
 * queries that report whether questions were answered. The generated part works by fixed position,
 * so the Properties ordinals, the createTable column order, the bindValues indexes and the
 * readEntity offsets must all stay in step. The custom methods filter through queryBuilder and
 * look at the STUDENT_ANSWER text. isExerciseComplete and hasExerciseAnswered run one
 * isSaved(String) lookup for each id.
 */
package com.talletia.wqbook.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.talletia.wqbook.db.DaoSession;
import com.talletia.wqbook.entity.ExerciseAnswer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "exercise_answer".
*/
public class ExerciseAnswerDao extends AbstractDao<ExerciseAnswer, Long> {

    public static final String TABLENAME = "exercise_answer";

    /**
     * Properties of entity ExerciseAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position used in cursor offsets. The true flag marks the
         * primary key, so the table holds at most one row per question id whatever the user.
         */
        public final static Property QuestlibId = new Property(0, long.class, "questlibId", true, "QUESTLIB_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StudentAnswer = new Property(2, String.class, "studentAnswer", false, "STUDENT_ANSWER");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property PageIndex = new Property(4, int.class, "pageIndex", false, "PAGE_INDEX");
    }


    public ExerciseAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public ExerciseAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, so an insert with a null text field or a missing page index
        // fails at the database.
        db.execSQL("CREATE TABLE " + constraint + "\"exercise_answer\" (" +
                "\"QUESTLIB_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: questlibId
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"STUDENT_ANSWER\" TEXT NOT NULL ," + // 2: studentAnswer
                "\"TYPE\" TEXT NOT NULL ," + // 3: type
                "\"PAGE_INDEX\" INTEGER NOT NULL );"); // 4: pageIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"exercise_answer\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ExerciseAnswer entity) {
        // The statement is reused between inserts, so old bindings are cleared. Bind indexes are
        // one-based, so index 1 is QUESTLIB_ID and index 5 is PAGE_INDEX.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestlibId());
        // SQLiteStatement.bindString throws IllegalArgumentException on null, so userId,
        // studentAnswer and type must be set before saving.
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getStudentAnswer());
        stmt.bindString(4, entity.getType());
        stmt.bindLong(5, entity.getPageIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets the same reader
        // work when other columns come first.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ExerciseAnswer readEntity(Cursor cursor, int offset) {
        ExerciseAnswer entity = new ExerciseAnswer(
            cursor.getLong(offset + 0), // questlibId
            cursor.getString(offset + 1), // userId
            cursor.getString(offset + 2), // studentAnswer
            cursor.getString(offset + 3), // type
            cursor.getInt(offset + 4) // pageIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExerciseAnswer entity, int offset) {
        entity.setQuestlibId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setStudentAnswer(cursor.getString(offset + 2));
        entity.setType(cursor.getString(offset + 3));
        entity.setPageIndex(cursor.getInt(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(ExerciseAnswer entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite rowId is the key itself, so it is written back
        // into the entity.
        entity.setQuestlibId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExerciseAnswer entity) {
        if(entity != null) {
            return entity.getQuestlibId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns true only for a non-empty list where every id has a saved, non-empty answer; a null
     * or empty list gives false. For example, ids "3" and "5" with 3 answered and 5 missing give
     * true & true & false = false. The &= operator does not short-circuit, so every id is still
     * queried.
     */
    public boolean isExerciseComplete(ArrayList<String> questionIds) {
        boolean isComplete = false;
        if (questionIds != null && questionIds.size() > 0) {
            isComplete = true;
            for (String questionId : questionIds) {
                isComplete &= isSaved(questionId);
            }
        }
        return isComplete;
    }

    /**
     * Returns true as soon as any one id has a non-empty saved answer, and false for a null or
     * empty list.
     */
    public boolean hasExerciseAnswered(ArrayList<String> questionIds) {
        boolean hasAnswered = false;
        if (questionIds != null && questionIds.size() > 0) {
            for (String questionId : questionIds) {
                hasAnswered |= isSaved(questionId);
            }
        }
        return hasAnswered;
    }

    /**
     * A row gives true only when its answer text is non-empty; no row gives false.
     */
    public boolean isSaved(String questionId){
        QueryBuilder<ExerciseAnswer> qb = queryBuilder();
        qb.where(Properties.QuestlibId.eq(questionId));
        if (qb.list().size()>0) {
            return qb.list().get(0).getStudentAnswer().length() > 0;
        }else {
            return false;
        }
    }

    /**
     * Unlike the String overload, this counts matching rows only, so a row with an empty answer
     * still counts as saved.
     */
    public boolean isSaved(long questionId){
        QueryBuilder<ExerciseAnswer> qb = queryBuilder();
        qb.where(Properties.QuestlibId.eq(questionId));
        qb.buildCount().count();
        return qb.buildCount().count() > 0;
    }

    /**
     * No matching row gives false, as does a matching row with an empty answer.
     */
    public boolean hasAnswered(String userId, String mExercisesId) {
        // Both the user and the question id must match; because QUESTLIB_ID is the key, the list
        // holds at most one row.
        QueryBuilder<ExerciseAnswer> queryBuilder = queryBuilder();

        List<ExerciseAnswer> answerList = queryBuilder.where(Properties.UserId.eq(userId),
                Properties.QuestlibId.eq(mExercisesId)).list();
        boolean isAnswered = !answerList.isEmpty();
        for (ExerciseAnswer answer : answerList) {
            // TextUtils.isEmpty treats null and "" alike, so a stored "" turns true into false
            // here.
            isAnswered &= !TextUtils.isEmpty(answer.getStudentAnswer());
        }
        return isAnswered;
    }

    /**
     * Skips index rows and returns at most pagesize rows; the limit is set alongside the offset.
     * Since at most one row can match, index 0 returns that row and any index of 1 or more returns
     * an empty list.
     */
    public List<ExerciseAnswer> queryExerciseAnswerForLimit(String userId, String mExercisesId, int index,
                                                            int pagesize) {
        QueryBuilder<ExerciseAnswer> queryBuilder = queryBuilder();

        return queryBuilder.where(Properties.UserId.eq(userId),
                Properties.QuestlibId.eq(mExercisesId)).limit(pagesize).offset(index).list();// 根据多个Properties查询

    }

    /**
     * Same user and question filter as above, without paging.
     */
    public List<ExerciseAnswer> queryExerciseAnswer(String userId, String mExercisesId) {
        QueryBuilder<ExerciseAnswer> queryBuilder = queryBuilder();
        return queryBuilder.where(Properties.UserId.eq(userId),
                Properties.QuestlibId.eq(mExercisesId)).list();
    }

}
