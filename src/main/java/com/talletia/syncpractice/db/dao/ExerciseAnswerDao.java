/*
 * Maps ExerciseAnswer objects to rows of the exercise_answer table, where the question-library id
 * is the primary key and every column is NOT NULL. It adds lookups that tell whether answers were
 * saved. The column order 0 to 4 in Properties is shared by createTable, bindValues and both
 * readEntity methods, so a change to one must be mirrored in all of them. isExerciseComplete needs
 * every id saved by isSaved(String), and hasExerciseAnswered needs any one. The query methods
 * filter by user id and question-library id together.
 */
package com.talletia.syncpractice.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.talletia.syncpractice.db.DaoSession;
import com.talletia.syncpractice.entity.ExerciseAnswer;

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
         * The true flag marks this column as the primary key; its index 0 is the cursor offset
         * that readKey uses.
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
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"exercise_answer\" (" + //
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

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ExerciseAnswer entity) {
        // Bind positions are 1-based, one past each Properties index. Android's bindString rejects
        // null, so every string field must be set before an insert, which matches the NOT NULL
        // columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestlibId());
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getStudentAnswer());
        stmt.bindString(4, entity.getType());
        stmt.bindLong(5, entity.getPageIndex());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a joined query can place
        // them after other columns.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExerciseAnswer readEntity(Cursor cursor, int offset) {
        ExerciseAnswer entity = new ExerciseAnswer( //
            cursor.getLong(offset + 0), // questlibId
            cursor.getString(offset + 1), // userId
            cursor.getString(offset + 2), // studentAnswer
            cursor.getString(offset + 3), // type
            cursor.getInt(offset + 4) // pageIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExerciseAnswer entity, int offset) {
        entity.setQuestlibId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setStudentAnswer(cursor.getString(offset + 2));
        entity.setType(cursor.getString(offset + 3));
        entity.setPageIndex(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExerciseAnswer entity, long rowId) {
        // The SQLite row id becomes the entity's key, because an INTEGER PRIMARY KEY column holds
        // the row id.
        entity.setQuestlibId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExerciseAnswer entity) {
        if(entity != null) {
            return entity.getQuestlibId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * 根据exerciseId判断所有试题是否保存.
     * @return false未保存，true保存.
     */
    public boolean isExerciseComplete(final ArrayList<String> exerciseId) {
        // Starts false, so a null or empty list reports incomplete. Otherwise it ANDs every id's
        // result: ids {a, b} with only a saved gives true & true & false = false. Every id is
        // queried, because &= does not stop early.
        boolean isComplete = false;
        if (exerciseId != null && exerciseId.size() > 0) {
            isComplete = true;
            for (final String id : exerciseId) {
                isComplete &= isSaved(id);
            }
        }
        return isComplete;
    }

    /**
     * 本地是否有已保存的答案.
     */
    public boolean hasExerciseAnswered(final ArrayList<String> exerciseId) {
        // ORs the results, so one saved id is enough; null or empty input gives false.
        boolean hasAnswered = false;
        if (exerciseId != null && exerciseId.size() > 0) {
            for (final String id : exerciseId) {
                hasAnswered |= isSaved(id);
            }
        }
        return hasAnswered;
    }

    /**
     * 查询单题答案是否存在.
     * @return false未保存，true保存.
     */
    public boolean isSaved(final String exerciseId) {
        QueryBuilder queryBuilder = queryBuilder();
        queryBuilder.where(Properties.QuestlibId.eq(exerciseId));
        // Filtering on the primary key gives at most one row, and the result is true only when
        // that row's answer text is non-empty.
        if (queryBuilder.list().size()>0) {
            return ((ExerciseAnswer) queryBuilder.list().get(0)).getStudentAnswer().length() > 0;
        }
        return false;
    }

    /**
     * Unlike the String overload, this counts rows and ignores whether the stored answer is empty.
     */
    public boolean isSaved(final long exerciseId) {
        QueryBuilder queryBuilder = queryBuilder();
        queryBuilder.where(Properties.QuestlibId.eq(exerciseId));
        queryBuilder.buildCount().count();
        return queryBuilder.buildCount().count()>0;
    }

    /**
     * 学生是否做过此周同步练习.
     * @return true 做过， false 没做过.
     */
    public boolean hasAnswered(final String userId, final String mExercisesId) {
        QueryBuilder<ExerciseAnswer> queryBuilder = queryBuilder();
        // Both filters must match, and since QUESTLIB_ID is the primary key, the list holds at
        // most one row.
        List<ExerciseAnswer> answerList = queryBuilder.where(Properties.UserId.eq(userId),
                Properties.QuestlibId.eq(mExercisesId)).list();
        // No matching row gives false, as does a matching row with an empty answer.
        boolean isComplete = !answerList.isEmpty();
        for (final ExerciseAnswer answer : answerList) {
            isComplete &= !TextUtils.isEmpty(answer.getStudentAnswer());
        }
        return isComplete;
    }

    /**
     * 查询练习表中的部分内容.
     * @param offset 起始位置（不包括）
     * @param limit 读取个数
     */
    public List<ExerciseAnswer> queryExerciseAnswerForLimit(final String userId, final String mExercisesId,
            int offset, int limit) {
        QueryBuilder<ExerciseAnswer> queryBuilder = queryBuilder();
        // Rows are skipped by offset and then capped by limit; offset 10 with limit 5 returns at
        // most rows 11 through 15. Because of the primary-key filter at most one row can match, so
        // any offset above 0 returns an empty list.
        List<ExerciseAnswer> answerList = queryBuilder.where(Properties.UserId.eq(userId),
                Properties.QuestlibId.eq(mExercisesId)).limit(limit).offset(offset).list();

        return answerList;
    }

    /**
     * 查询练习表中的部分内容.
     */
    public List<ExerciseAnswer> queryExerciseAnswer(final String userId, final String mExercisesId) {
        QueryBuilder<ExerciseAnswer> queryBuilder = queryBuilder();
        // Uses the same filter as hasAnswered but returns the rows themselves, so the list has at
        // most one entry.
        List<ExerciseAnswer> answerList = queryBuilder.where(Properties.UserId.eq(userId),
                Properties.QuestlibId.eq(mExercisesId)).list();
        return answerList;
    }

}
