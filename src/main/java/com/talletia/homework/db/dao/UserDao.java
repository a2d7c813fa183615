/*
 * Maps rows of the USER table to User objects through greenDAO, keyed by a text user id rather
 * than a generated number. The eight Properties ordinals, the createTable columns, the bindValues
 * indices and the readEntity offsets share one layout and must change together. Seven columns are
 * nullable text and are skipped or read as null when absent. The saved-password flag is a
 * primitive boolean stored as a NOT NULL integer. Since the key comes from the entity itself,
 * inserts never write a generated id back.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, String> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Unlike the other tables, the primary key is a String held in USER_ID, which is why the
         * DAO's key type is String.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property PassWord = new Property(2, String.class, "passWord", false, "PASS_WORD");
        public final static Property UserImgPath = new Property(3, String.class, "userImgPath", false, "USER_IMG_PATH");
        public final static Property PartId = new Property(4, String.class, "partId", false, "PART_ID");
        public final static Property TermyearId = new Property(5, String.class, "termyearId", false, "TERMYEAR_ID");
        public final static Property Stageid = new Property(6, String.class, "stageid", false, "STAGEID");
        /**
         * A primitive boolean, so it can never be null, which matches the NOT NULL INTEGER column.
         */
        public final static Property SavePwd = new Property(7, boolean.class, "savePwd", false, "SAVE_PWD");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is both primary key and NOT NULL, so two rows can never share an id and every
        // row needs one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT ," + // 1: userName
                "\"PASS_WORD\" TEXT ," + // 2: passWord
                "\"USER_IMG_PATH\" TEXT ," + // 3: userImgPath
                "\"PART_ID\" TEXT ," + // 4: partId
                "\"TERMYEAR_ID\" TEXT ," + // 5: termyearId
                "\"STAGEID\" TEXT ," + // 6: stageid
                "\"SAVE_PWD\" INTEGER NOT NULL);"); // 7: savePwd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        // A null userId leaves parameter 1 unbound, so the insert stores NULL and SQLite rejects
        // the row under the NOT NULL constraint.
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String passWord = entity.getPassWord();
        if (passWord != null) {
            stmt.bindString(3, passWord);
        }

        String userImgPath = entity.getUserImgPath();
        if (userImgPath != null) {
            stmt.bindString(4, userImgPath);
        }

        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(5, partId);
        }

        String termyearId = entity.getTermyearId();
        if (termyearId != null) {
            stmt.bindString(6, termyearId);
        }

        String stageid = entity.getStageid();
        if (stageid != null) {
            stmt.bindString(7, stageid);
        }
        // Always bound, with no null check, because the field is primitive. true is written as 1
        // and false as 0.
        stmt.bindLong(8, entity.isSavePwd() ? 1L : 0L);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the text key at the entity's starting offset, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match the User constructor.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // passWord
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userImgPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // partId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // termyearId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stageid
            cursor.getShort(offset + 7) != 0 // savePwd
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserImgPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPartId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTermyearId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStageid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
        entity.setSavePwd(cursor.getShort(offset + 7) != 0);
     }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(User entity, long rowId) {
        // The rowId is ignored because the key is the user id the caller already set, not a
        // generated number.
        return entity.getUserId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(User entity) {
        // Returns null for a null entity, otherwise the user id, which may itself still be null.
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
