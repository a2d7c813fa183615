/*
 * Keeps a text id, a text name and a catalog id for each pair of user id and type in
 * RECORD_LAST_CATALOG_BEAN. Besides the greenDAO column mapping, callers write through
 * insertOrUpdateLastCatalogId and read through queryLastCalatogByUserId. The write first calls the
 * read and then either inserts or updates, so as long as rows arrive only this way there is one
 * row per user and type. Every filter is built by eqOrNull, so a null user id still finds rows
 * whose column is NULL.
 */
package com.talletia.homework.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.homework.db.DaoSession;
import com.talletia.homework.db.entity.RecordLastCatalogBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "RECORD_LAST_CATALOG_BEAN".
*/
public class RecordLastCatalogBeanDao extends AbstractDao<RecordLastCatalogBean, Long> {

    public static final String TABLENAME = "RECORD_LAST_CATALOG_BEAN";

    /**
     * Properties of entity RecordLastCatalogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id is the autoincrementing INTEGER key. A null id on insert lets SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property TextId = new Property(2, String.class, "textId", false, "TEXT_ID");
        public final static Property TextName = new Property(3, String.class, "textName", false, "TEXT_NAME");
        public final static Property CatalogId = new Property(4, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
    }

    public RecordLastCatalogBeanDao(DaoConfig config) {
        super(config);
    }

    public RecordLastCatalogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so new ids only ever
        // grow.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_LAST_CATALOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"TEXT_ID\" TEXT ," + // 2: textId
                "\"TEXT_NAME\" TEXT ," + // 3: textName
                "\"CATALOG_ID\" TEXT ," + // 4: catalogId
                "\"TYPE\" INTEGER);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_LAST_CATALOG_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecordLastCatalogBean entity) {
        // Unbound parameters are NULL once bindings are cleared, so a null field below writes NULL
        // and never leaks the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // If id is null, parameter 1 stays unbound. On insert that NULL makes SQLite pick a
            // fresh rowid.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String textId = entity.getTextId();
        if (textId != null) {
            stmt.bindString(3, textId);
        }

        String textName = entity.getTextName();
        if (textName != null) {
            stmt.bindString(4, textName);
        }

        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(5, catalogId);
        }

        Integer type = entity.getType();
        if (type != null) {
            // type is widened to long for binding and read back with getInt.
            stmt.bindLong(6, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset + 0 of this table's part of the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RecordLastCatalogBean readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter, so NULL columns become null fields instead of
        // default values.
        RecordLastCatalogBean entity = new RecordLastCatalogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // textId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // textName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // catalogId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecordLastCatalogBean entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTextId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTextName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCatalogId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecordLastCatalogBean entity, long rowId) {
        // Writes the new rowid back into the entity, so a later update of the same object finds
        // its row. On an empty table the first insert gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RecordLastCatalogBean entity) {
        // A null entity yields a null key.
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

    /**
     * type is an int and can never be null, so eqOrNull always compares TYPE to it; only userId
     * can turn into an IS NULL test. limit(1) with no ordering returns one matching row, and an
     * empty result gives null.
     */
    public RecordLastCatalogBean queryLastCalatogByUserId(String userId, int type) {
        List<RecordLastCatalogBean> list = queryBuilder().where(eqOrNull(Properties.UserId, userId),
                eqOrNull(Properties.Type, type)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Example: the first call for user "u1" and type 2 inserts a new row with a fresh id. A second
     * call for the same pair finds that row and overwrites textId, textName and catalogId, leaving
     * id, userId and type as they were.
     */
    public void insertOrUpdateLastCatalogId(String userId, String textId, String textName, String catalogId,
            int type) {
        RecordLastCatalogBean bean = queryLastCalatogByUserId(userId, type);
        if (bean == null) {
            // The null id lets SQLite assign the key, which updateKeyAfterInsert then stores in
            // the new bean.
            insert(new RecordLastCatalogBean(null, userId, textId, textName, catalogId, type));
        } else {
            bean.setTextId(textId);
            bean.setTextName(textName);
            bean.setCatalogId(catalogId);
            // The bean came from the query with its id set, so update can locate the row by that
            // key.
            update(bean);
        }
    }

    /** A null value matches a null column (callers may ask before their ids are known). */
    private static de.greenrobot.dao.query.WhereCondition eqOrNull(de.greenrobot.dao.Property p, Object v) {
        // In SQL a comparison with NULL is never true, so eq(null) would match nothing and IS NULL
        // is used instead. For example, userId null with type 2 gives USER_ID IS NULL AND TYPE =
        // 2.
        return v == null ? p.isNull() : p.eq(v);
    }
}
