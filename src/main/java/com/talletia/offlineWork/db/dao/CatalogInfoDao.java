/*
 * Maps CatalogInfo objects to and from rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by the auto-assigned _id. The column order fixed in createTable is shared by the
 * Properties ordinals, by bindValues, which writes fields by one-based statement index, and by
 * both readEntity methods, which read them back by cursor position from a given offset. On insert
 * an unset id leaves _id as NULL, SQLite picks a new row id, and updateKeyAfterInsert copies it
 * into the entity, so later getKey calls and updates find the same row. All seven text columns
 * accept null and read back as null.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.db.dbEntity.CatalogInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "catalog_info_table" (the catalogs of the downloaded textbooks).
*/
public class CatalogInfoDao extends AbstractDao<CatalogInfo, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, since those SQL
     * strings do not use this constant.
     */
    public static final String TABLENAME = "catalog_info_table";

    /**
     * Properties of entity CatalogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key, stored in the lower-case _id column; each ordinal is
         * the cursor position after the offset and one less than the statement index used in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Example of the index rule: ParentId has ordinal 1, so it is read from cursor position
         * offset + 1 and bound at statement index 2.
         */
        public final static Property ParentId = new Property(1, String.class, "parentId", false, "PARENT_ID");
        public final static Property CatalogName = new Property(2, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property CatalogId = new Property(3, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property TextId = new Property(4, String.class, "textId", false, "TEXT_ID");
        public final static Property LevelNum = new Property(5, String.class, "levelNum", false, "LEVEL_NUM");
        public final static Property OrderBy = new Property(6, String.class, "orderBy", false, "ORDER_BY");
        public final static Property Publicstatus = new Property(7, String.class, "publicstatus", false, "PUBLICSTATUS");
    }

    /**
     * Builds the DAO without a session; the overload below also passes the DaoSession to the base
     * class.
     */
    public CatalogInfoDao(DaoConfig config) {
        super(config);
    }

    public CatalogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, and a second
        // call on an existing database does nothing; with false, SQLite raises an error when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the layout that every positional bind and read below depends
        // on; inserting a column in the middle shifts the index of every later field.
        db.execSQL("CREATE TABLE " + constraint + "\"catalog_info_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARENT_ID\" TEXT," + // 1: parentId
                "\"CATALOG_NAME\" TEXT," + // 2: catalogName
                "\"CATALOG_ID\" TEXT," + // 3: catalogId
                "\"TEXT_ID\" TEXT," + // 4: textId
                "\"LEVEL_NUM\" TEXT," + // 5: levelNum
                "\"ORDER_BY\" TEXT," + // 6: orderBy
                "\"PUBLICSTATUS\" TEXT);"); // 7: publicstatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails if the table is absent, so pass true when the table
        // may never have been created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"catalog_info_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CatalogInfo entity) {
        // Bindings on a SQLiteStatement stay until cleared and the statement can be bound for
        // several entities in turn, so this keeps a null field of this entity from inheriting the
        // previous entity's value; skipped binds then write NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, that is NULL, so SQLite's AUTOINCREMENT assigns the key; a
        // set id writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text field is bound only when non-null; together with the cleared bindings a null
        // parentId reaches the table as NULL.
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(2, parentId);
        }
 
        String catalogName = entity.getCatalogName();
        if (catalogName != null) {
            stmt.bindString(3, catalogName);
        }
 
        String catalogId = entity.getCatalogId();
        if (catalogId != null) {
            stmt.bindString(4, catalogId);
        }
 
        String textId = entity.getTextId();
        if (textId != null) {
            stmt.bindString(5, textId);
        }
 
        String levelNum = entity.getLevelNum();
        if (levelNum != null) {
            stmt.bindString(6, levelNum);
        }
 
        String orderBy = entity.getOrderBy();
        if (orderBy != null) {
            stmt.bindString(7, orderBy);
        }
 
        String publicstatus = entity.getPublicstatus();
        if (publicstatus != null) {
            stmt.bindString(8, publicstatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor, 0 for a plain query on this
        // table; with offset 3 the key is read from column 3 and publicstatus from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CatalogInfo readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in column order, so the constructor's parameter order
        // must match the table; a NULL column becomes a null field rather than an empty string.
        CatalogInfo entity = new CatalogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // catalogName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // catalogId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // textId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // levelNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderBy
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // publicstatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CatalogInfo entity, int offset) {
        // Fills an existing object from the cursor instead of creating one, setting every field
        // including id, so a field whose column is NULL is reset to null rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCatalogName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCatalogId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTextId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevelNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderBy(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublicstatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CatalogInfo entity, long rowId) {
        // Called after an insert with the row id SQLite returned; if that id is 7, the entity's id
        // becomes 7 and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CatalogInfo entity) {
        // A null entity gives a null key instead of an exception, and an entity whose id was never
        // set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // The constant true marks entities of this class as changeable in place, which matches the
        // setters used by updateKeyAfterInsert and by the second readEntity.
        return true;
    }
    
}
