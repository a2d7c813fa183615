/*
 * Tracks a user's homework in STUDENT_COMMIT_WORK: a test id, a test type, a status and a time
 * count per row. Besides the greenDAO mapping, callers look up one row with queryWorkToCommit,
 * check for a row with isExisted, and list the rows whose status is not 1 with
 * queryWorksWaitForCommit. Each filter goes through eqOrNull, so a null id matches rows whose
 * column is NULL. Ids autoincrement, which lets the listing order rows by insertion.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.StudentCommitWork;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "STUDENT_COMMIT_WORK".
*/
public class StudentCommitWorkDao extends AbstractDao<StudentCommitWork, Long> {

    public static final String TABLENAME = "STUDENT_COMMIT_WORK";

    /**
     * Properties of entity StudentCommitWork.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable, the bind indexes (ordinal +
         * 1) and the cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TestId = new Property(2, String.class, "testId", false, "TEST_ID");
        public final static Property TestType = new Property(3, String.class, "testType", false, "TEST_TYPE");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        /**
         * testTimeCount is a Long in an INTEGER column, bound with bindLong and read with getLong,
         * so it keeps its full 64-bit range.
         */
        public final static Property TestTimeCount = new Property(5, Long.class, "testTimeCount", false, "TEST_TIME_COUNT");
    }

    public StudentCommitWorkDao(DaoConfig config) {
        super(config);
    }

    public StudentCommitWorkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is unique, so nothing in the schema limits a user and test to a single row.
        db.execSQL("CREATE TABLE " + constraint + "\"STUDENT_COMMIT_WORK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"TEST_ID\" TEXT ," + // 2: testId
                "\"TEST_TYPE\" TEXT ," + // 3: testType
                "\"STATUS\" INTEGER ," + // 4: status
                "\"TEST_TIME_COUNT\" INTEGER);"); // 5: testTimeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STUDENT_COMMIT_WORK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, StudentCommitWork entity) {
        // Clearing first makes each skipped null field write NULL on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, and SQLite then assigns the next id on insert.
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

        String testType = entity.getTestType();
        if (testType != null) {
            stmt.bindString(4, testType);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // status is widened to long for binding and read back with getInt.
            stmt.bindLong(5, status);
        }

        Long testTimeCount = entity.getTestTimeCount();
        if (testTimeCount != null) {
            stmt.bindLong(6, testTimeCount);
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
    public StudentCommitWork readEntity(Cursor cursor, int offset) {
        // Because isNull is checked first, a NULL STATUS comes back as null, not 0, which keeps it
        // apart from a stored 0.
        StudentCommitWork entity = new StudentCommitWork( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // testId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // testType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // testTimeCount
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StudentCommitWork entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTestId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTestType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTestTimeCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StudentCommitWork entity, long rowId) {
        // Copies the new rowid into the entity so that a later update of the same object targets
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(StudentCommitWork entity) {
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

    /** The row of a user's homework, or null. */
    public StudentCommitWork queryWorkToCommit(String userId, String testId) {
        // limit(1) with no ordering returns one matching row, and an empty result becomes null.
        List<StudentCommitWork> list = queryBuilder().where(eqOrNull(Properties.UserId, userId),
                eqOrNull(Properties.TestId, testId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean isExisted(String userId, String testId) {
        // buildCount runs a COUNT query instead of loading entities. Any count above zero gives
        // true, whether one row matches or two.
        return queryBuilder().where(eqOrNull(Properties.UserId, userId), eqOrNull(Properties.TestId, testId))
                .buildCount().count() > 0;
    }

    /** The user's homework that is not submitted yet (status other than 1). */
    public List<StudentCommitWork> queryWorksWaitForCommit(String userId) {
        // notEq(1) becomes STATUS <> 1. A NULL STATUS makes that comparison unknown, so such rows
        // are left out along with status 1. For example, rows with statuses 0, 1, 2 and NULL
        // return only those with 0 and 2, lowest id first.
        return queryBuilder().where(eqOrNull(Properties.UserId, userId), Properties.Status.notEq(1))
                .orderAsc(Properties.Id).list();
    }

    /** A null value matches a null column (callers may ask before their ids are known). */
    private static de.greenrobot.dao.query.WhereCondition eqOrNull(de.greenrobot.dao.Property p, Object v) {
        // SQL never treats = NULL as true, so a null argument becomes IS NULL. For example,
        // queryWorksWaitForCommit(null) looks only at rows whose USER_ID is NULL.
        return v == null ? p.isNull() : p.eq(v);
    }
}
