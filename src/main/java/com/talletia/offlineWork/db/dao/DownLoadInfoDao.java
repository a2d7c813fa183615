/*
 * Stores DownLoadInfo records in one SQLite table through greenDAO's AbstractDao, one row per
 * record with an auto-assigned _id. The text fields url, fileName and savePath and the numeric
 * fields length, start, end and status follow the column order defined in createTable. The
 * Properties ordinals, the statement indexes in bindValues and the cursor positions in both
 * readEntity methods all use that same order. The table declares no UNIQUE constraint, so two
 * records with the same url become two rows; the code here identifies a row only by _id.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.download.entity.DownLoadInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "down_load_info_table" (the state of a resumable download, keyed by its url (the file id)).
*/
public class DownLoadInfoDao extends AbstractDao<DownLoadInfo, Long> {

    /**
     * Kept in step by hand with the quoted name inside createTable and dropTable.
     */
    public static final String TABLENAME = "down_load_info_table";

    /**
     * Properties of entity DownLoadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property sits at ordinal 0, so it is the first column of every row read for this
         * entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property SavePath = new Property(3, String.class, "savePath", false, "SAVE_PATH");
        /**
         * Length, Start and End are Long and Status is Integer, so each may be null in the entity
         * and NULL in the column; Length at ordinal 4 means cursor position offset + 4 and
         * statement index 5.
         */
        public final static Property Length = new Property(4, Long.class, "length", false, "LENGTH");
        public final static Property Start = new Property(5, Long.class, "start", false, "START");
        public final static Property End = new Property(6, Long.class, "end", false, "END");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
    }

    /**
     * Builds the DAO without a session; the second constructor also hands the DaoSession to the
     * base class.
     */
    public DownLoadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownLoadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call harmless; without it, creating over an existing
        // table raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four numeric columns are declared INTEGER, which SQLite stores as signed values of
        // up to 64 bits, enough for any Java long.
        db.execSQL("CREATE TABLE " + constraint + "\"down_load_info_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"SAVE_PATH\" TEXT," + // 3: savePath
                "\"LENGTH\" INTEGER," + // 4: length
                "\"START\" INTEGER," + // 5: start
                "\"END\" INTEGER," + // 6: end
                "\"STATUS\" INTEGER);"); // 7: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true tolerates a missing table; false makes the DROP fail when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"down_load_info_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DownLoadInfo entity) {
        // Clearing first means a null field, such as an unset end, is written as NULL rather than
        // as whatever was bound for the previously saved record.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Only a non-null id is bound; otherwise SQLite assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(4, savePath);
        }
 
        Long length = entity.getLength();
        if (length != null) {
            // Numeric fields follow the same null rule as the text fields: a null length is left
            // unbound and stored as NULL.
            stmt.bindLong(5, length);
        }
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(6, start);
        }
 
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(7, end);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status is widened to long because SQLiteStatement binds integers only as
            // long; it is read back with getInt, so stored values must fit in an int.
            stmt.bindLong(8, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id at the entity's first column; with offset 0 that is cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadInfo readEntity(Cursor cursor, int offset) {
        // Numeric columns are tested with isNull before getLong or getInt, so a NULL stays null
        // instead of being read as a number and confused with a stored zero.
        DownLoadInfo entity = new DownLoadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // savePath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // length
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // start
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // end
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadInfo entity, int offset) {
        // Overwrites every field of the given object, id included, using the same positions as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSavePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLength(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStart(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEnd(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DownLoadInfo entity, long rowId) {
        // Example: if the insert returned row id 12, the entity's id becomes 12 and 12 is returned
        // as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, matching the setters that updateKeyAfterInsert and the in-place readEntity
        // call on existing entities.
        return true;
    }
    
}
