/*
 * Maps rows of the TEA_CHECK_IMG_INFO table to TeaCheckImgInfo objects through greenDAO and adds
 * two lookups keyed on the check-info id. The Properties ordinals, the column order in
 * createTable, the bind indices in bindValues and the cursor offsets in both readEntity methods
 * describe one five-column layout. Adding or moving a column therefore means changing all four
 * together. AbstractDao fills its insert statements with bindValues and builds objects from query
 * cursors with readKey and readEntity. The two query methods build on its queryBuilder and share
 * the eqOrNull helper.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.TeaCheckImgInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "TEA_CHECK_IMG_INFO".
*/
public class TeaCheckImgInfoDao extends AbstractDao<TeaCheckImgInfo, Long> {

    public static final String TABLENAME = "TEA_CHECK_IMG_INFO";

    /**
     * Properties of entity TeaCheckImgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal. That ordinal is the cursor offset
         * read by readEntity, and one more than it is the SQLite bind index used in bindValues.
         * Only Id is marked as the primary key, and it maps to the _id column rather than a column
         * named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeaCheckInfoId = new Property(1, String.class, "teaCheckInfoId", false, "TEA_CHECK_INFO_ID");
        public final static Property StuImageUrl = new Property(2, String.class, "stuImageUrl", false, "STU_IMAGE_URL");
        public final static Property HandWriteImages = new Property(3, String.class, "handWriteImages", false, "HAND_WRITE_IMAGES");
        public final static Property HandWritePathStr = new Property(4, String.class, "handWritePathStr", false, "HAND_WRITE_PATH_STR");
    }

    public TeaCheckImgInfoDao(DaoConfig config) {
        super(config);
    }

    public TeaCheckImgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEA_CHECK_IMG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEA_CHECK_INFO_ID\" TEXT ," + // 1: teaCheckInfoId
                "\"STU_IMAGE_URL\" TEXT ," + // 2: stuImageUrl
                "\"HAND_WRITE_IMAGES\" TEXT ," + // 3: handWriteImages
                "\"HAND_WRITE_PATH_STR\" TEXT);"); // 4: handWritePathStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEA_CHECK_IMG_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TeaCheckImgInfo entity) {
        // Null fields below are skipped rather than bound, so old values are cleared first.
        // Otherwise a reused statement could write the previous entity's value where this entity
        // has null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, which inserts NULL, so SQLite picks the next AUTOINCREMENT
        // key. updateKeyAfterInsert then copies that key back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String teaCheckInfoId = entity.getTeaCheckInfoId();
        if (teaCheckInfoId != null) {
            stmt.bindString(2, teaCheckInfoId);
        }

        String stuImageUrl = entity.getStuImageUrl();
        if (stuImageUrl != null) {
            stmt.bindString(3, stuImageUrl);
        }

        String handWriteImages = entity.getHandWriteImages();
        if (handWriteImages != null) {
            stmt.bindString(4, handWriteImages);
        }

        String handWritePathStr = entity.getHandWritePathStr();
        if (handWritePathStr != null) {
            stmt.bindString(5, handWritePathStr);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, and the key is the first
        // of them. A NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TeaCheckImgInfo readEntity(Cursor cursor, int offset) {
        TeaCheckImgInfo entity = new TeaCheckImgInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teaCheckInfoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stuImageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // handWriteImages
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // handWritePathStr
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeaCheckImgInfo entity, int offset) {
        // Refreshes an existing object in place instead of building a new one. Every field is
        // overwritten, so a NULL column resets the matching field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeaCheckInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStuImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHandWriteImages(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHandWritePathStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TeaCheckImgInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TeaCheckImgInfo entity) {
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

    public TeaCheckImgInfo queryTeaCheckImgInfoByteaCheckInfoId(String teaCheckInfoId, String stuImageUrl) {
        // The two conditions are ANDed, and each value goes through eqOrNull. With limit(1) and no
        // ordering, several matching rows yield whichever one SQLite returns first, and no match
        // yields null.
        List<TeaCheckImgInfo> list = queryBuilder().where(eqOrNull(Properties.TeaCheckInfoId, teaCheckInfoId),
                eqOrNull(Properties.StuImageUrl, stuImageUrl)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<TeaCheckImgInfo> queryTeaCheckImgInfoListByteaCheckInfoId(String teaCheckInfoId) {
        // Sorting by ascending _id lists rows in insertion order, because AUTOINCREMENT keys only
        // grow. A null argument lists the rows whose TEA_CHECK_INFO_ID is NULL.
        return queryBuilder().where(eqOrNull(Properties.TeaCheckInfoId, teaCheckInfoId))
                .orderAsc(Properties.Id).list();
    }

    /** A null value matches a null column (callers may ask before their ids are known). */
    private static de.greenrobot.dao.query.WhereCondition eqOrNull(de.greenrobot.dao.Property p, Object v) {
        // An equality test against null matches no row in SQL, so null switches to IS NULL. For
        // example, a null stuImageUrl gives STU_IMAGE_URL IS NULL, while "a.jpg" gives
        // STU_IMAGE_URL = 'a.jpg'.
        return v == null ? p.isNull() : p.eq(v);
    }
}
