/*
 * Saves and loads OffLineTextBookInfo records in a single SQLite table through greenDAO's
 * AbstractDao, one row per record with an auto-assigned _id. The record has 28 columns: the key,
 * 26 text fields and an integer status. Each one sits at the same position in createTable, in
 * Properties (the ordinal), in bindValues (ordinal plus one) and in both readEntity methods
 * (offset plus ordinal). Sizes, ids and times are all kept as text, so the table itself neither
 * checks nor converts them. After an insert the new row id is written back into the entity, which
 * is how later updates and getKey find the row.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "off_line_text_book_info_table" (the textbooks offered for download, per logged-in user).
*/
public class OffLineTextBookInfoDao extends AbstractDao<OffLineTextBookInfo, Long> {

    /**
     * Kept equal by hand to the quoted table name inside createTable and dropTable.
     */
    public static final String TABLENAME = "off_line_text_book_info_table";

    /**
     * Properties of entity OffLineTextBookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; its column is the lower-case _id while the other columns
         * reuse the upper-case property names, and ordinal 0 puts it first in every cursor row for
         * this table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as TEXT, so sorting by this column compares characters rather than numbers: "9"
         * ranks after "10" because '9' is greater than '1'.
         */
        public final static Property TEXTBOOKSSIZE = new Property(1, String.class, "TEXTBOOKSSIZE", false, "TEXTBOOKSSIZE");
        public final static Property SCHOOL_LENGTH_ID = new Property(2, String.class, "SCHOOL_LENGTH_ID", false, "SCHOOL_LENGTH_ID");
        /**
         * TEXT_ID at ordinal 3 is read from cursor position offset + 3 and bound at statement
         * index 4; every property follows this same rule.
         */
        public final static Property TEXT_ID = new Property(3, String.class, "TEXT_ID", false, "TEXT_ID");
        public final static Property SUBJECTID = new Property(4, String.class, "SUBJECTID", false, "SUBJECTID");
        public final static Property PUBLISH_STATE = new Property(5, String.class, "PUBLISH_STATE", false, "PUBLISH_STATE");
        public final static Property COURSE_ID = new Property(6, String.class, "COURSE_ID", false, "COURSE_ID");
        public final static Property TERM_ID = new Property(7, String.class, "TERM_ID", false, "TERM_ID");
        public final static Property COVER_PIC = new Property(8, String.class, "COVER_PIC", false, "COVER_PIC");
        public final static Property COURSE_NAME = new Property(9, String.class, "COURSE_NAME", false, "COURSE_NAME");
        public final static Property TERM_NAME = new Property(10, String.class, "TERM_NAME", false, "TERM_NAME");
        public final static Property VERSION_NAME = new Property(11, String.class, "VERSION_NAME", false, "VERSION_NAME");
        /**
         * Both this and UPDATE_TIME are text, so ordering by them compares the strings character
         * by character, not as dates.
         */
        public final static Property CREATE_TIME = new Property(12, String.class, "CREATE_TIME", false, "CREATE_TIME");
        public final static Property IS_SYNC = new Property(13, String.class, "IS_SYNC", false, "IS_SYNC");
        public final static Property ISBN = new Property(14, String.class, "ISBN", false, "ISBN");
        public final static Property GRADE_ID = new Property(15, String.class, "GRADE_ID", false, "GRADE_ID");
        public final static Property TEXTVERSION_ID = new Property(16, String.class, "TEXTVERSION_ID", false, "TEXTVERSION_ID");
        public final static Property STAGE = new Property(17, String.class, "STAGE", false, "STAGE");
        public final static Property UPDATE_TIME = new Property(18, String.class, "UPDATE_TIME", false, "UPDATE_TIME");
        public final static Property VERSIONTIME = new Property(19, String.class, "VERSIONTIME", false, "VERSIONTIME");
        public final static Property TEXT_NAME = new Property(20, String.class, "TEXT_NAME", false, "TEXT_NAME");
        public final static Property TEXT_SN = new Property(21, String.class, "TEXT_SN", false, "TEXT_SN");
        /**
         * Nothing in this class filters on this column; rows saved for different users share the
         * table and are told apart only by queries that name it.
         */
        public final static Property LOGIN_USERID = new Property(22, String.class, "LOGIN_USERID", false, "LOGIN_USERID");
        public final static Property FILEID = new Property(23, String.class, "FILEID", false, "FILEID");
        public final static Property FILENAME = new Property(24, String.class, "FILENAME", false, "FILENAME");
        /**
         * FILESIZE is text as well; any arithmetic on it needs the string parsed first, and a null
         * value stays null.
         */
        public final static Property FILESIZE = new Property(25, String.class, "FILESIZE", false, "FILESIZE");
        public final static Property FILETYPE = new Property(26, String.class, "FILETYPE", false, "FILETYPE");
        /**
         * The only non-key column with a numeric type: an Integer that may be null, stored in an
         * INTEGER column in the last position, ordinal 27.
         */
        public final static Property Status = new Property(27, Integer.class, "status", false, "STATUS");
    }

    /**
     * Builds the DAO without a session; the second constructor also hands the DaoSession to the
     * base class.
     */
    public OffLineTextBookInfoDao(DaoConfig config) {
        super(config);
    }

    public OffLineTextBookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call harmless on a database that already has the table; without
        // it SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the layout the positional binds and reads below depend on; a
        // new column must go in the same place in Properties, bindValues and both readEntity
        // methods, or every later field shifts by one.
        db.execSQL("CREATE TABLE " + constraint + "\"off_line_text_book_info_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXTBOOKSSIZE\" TEXT," + // 1: TEXTBOOKSSIZE
                "\"SCHOOL_LENGTH_ID\" TEXT," + // 2: SCHOOL_LENGTH_ID
                "\"TEXT_ID\" TEXT," + // 3: TEXT_ID
                "\"SUBJECTID\" TEXT," + // 4: SUBJECTID
                "\"PUBLISH_STATE\" TEXT," + // 5: PUBLISH_STATE
                "\"COURSE_ID\" TEXT," + // 6: COURSE_ID
                "\"TERM_ID\" TEXT," + // 7: TERM_ID
                "\"COVER_PIC\" TEXT," + // 8: COVER_PIC
                "\"COURSE_NAME\" TEXT," + // 9: COURSE_NAME
                "\"TERM_NAME\" TEXT," + // 10: TERM_NAME
                "\"VERSION_NAME\" TEXT," + // 11: VERSION_NAME
                "\"CREATE_TIME\" TEXT," + // 12: CREATE_TIME
                "\"IS_SYNC\" TEXT," + // 13: IS_SYNC
                "\"ISBN\" TEXT," + // 14: ISBN
                "\"GRADE_ID\" TEXT," + // 15: GRADE_ID
                "\"TEXTVERSION_ID\" TEXT," + // 16: TEXTVERSION_ID
                "\"STAGE\" TEXT," + // 17: STAGE
                "\"UPDATE_TIME\" TEXT," + // 18: UPDATE_TIME
                "\"VERSIONTIME\" TEXT," + // 19: VERSIONTIME
                "\"TEXT_NAME\" TEXT," + // 20: TEXT_NAME
                "\"TEXT_SN\" TEXT," + // 21: TEXT_SN
                "\"LOGIN_USERID\" TEXT," + // 22: LOGIN_USERID
                "\"FILEID\" TEXT," + // 23: FILEID
                "\"FILENAME\" TEXT," + // 24: FILENAME
                "\"FILESIZE\" TEXT," + // 25: FILESIZE
                "\"FILETYPE\" TEXT," + // 26: FILETYPE
                "\"STATUS\" INTEGER);"); // 27: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true tolerates a missing table; false makes the DROP fail when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"off_line_text_book_info_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffLineTextBookInfo entity) {
        // Bindings on a SQLiteStatement stay until cleared, so without this a null field of this
        // record would be saved with the value left by the previous record bound on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unset id leaves _id NULL, which makes SQLite assign a fresh key on insert; a set id
        // writes that key as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Statement indexes start at 1 and equal ordinal plus one, so TEXTBOOKSSIZE, at ordinal 1,
        // goes to index 2.
        String TEXTBOOKSSIZE = entity.getTEXTBOOKSSIZE();
        if (TEXTBOOKSSIZE != null) {
            stmt.bindString(2, TEXTBOOKSSIZE);
        }
 
        String SCHOOL_LENGTH_ID = entity.getSCHOOL_LENGTH_ID();
        if (SCHOOL_LENGTH_ID != null) {
            stmt.bindString(3, SCHOOL_LENGTH_ID);
        }
 
        String TEXT_ID = entity.getTEXT_ID();
        if (TEXT_ID != null) {
            stmt.bindString(4, TEXT_ID);
        }
 
        String SUBJECTID = entity.getSUBJECTID();
        if (SUBJECTID != null) {
            stmt.bindString(5, SUBJECTID);
        }
 
        String PUBLISH_STATE = entity.getPUBLISH_STATE();
        if (PUBLISH_STATE != null) {
            stmt.bindString(6, PUBLISH_STATE);
        }
 
        String COURSE_ID = entity.getCOURSE_ID();
        if (COURSE_ID != null) {
            stmt.bindString(7, COURSE_ID);
        }
 
        String TERM_ID = entity.getTERM_ID();
        if (TERM_ID != null) {
            stmt.bindString(8, TERM_ID);
        }
 
        // Every text field is bound only when non-null; a null COVER_PIC therefore reaches the
        // table as NULL because of the cleared bindings.
        String COVER_PIC = entity.getCOVER_PIC();
        if (COVER_PIC != null) {
            stmt.bindString(9, COVER_PIC);
        }
 
        String COURSE_NAME = entity.getCOURSE_NAME();
        if (COURSE_NAME != null) {
            stmt.bindString(10, COURSE_NAME);
        }
 
        String TERM_NAME = entity.getTERM_NAME();
        if (TERM_NAME != null) {
            stmt.bindString(11, TERM_NAME);
        }
 
        String VERSION_NAME = entity.getVERSION_NAME();
        if (VERSION_NAME != null) {
            stmt.bindString(12, VERSION_NAME);
        }
 
        // CREATE_TIME is stored exactly as the entity holds it; no date parsing or formatting
        // happens on the way in.
        String CREATE_TIME = entity.getCREATE_TIME();
        if (CREATE_TIME != null) {
            stmt.bindString(13, CREATE_TIME);
        }
 
        String IS_SYNC = entity.getIS_SYNC();
        if (IS_SYNC != null) {
            stmt.bindString(14, IS_SYNC);
        }
 
        String ISBN = entity.getISBN();
        if (ISBN != null) {
            stmt.bindString(15, ISBN);
        }
 
        String GRADE_ID = entity.getGRADE_ID();
        if (GRADE_ID != null) {
            stmt.bindString(16, GRADE_ID);
        }
 
        String TEXTVERSION_ID = entity.getTEXTVERSION_ID();
        if (TEXTVERSION_ID != null) {
            stmt.bindString(17, TEXTVERSION_ID);
        }
 
        String STAGE = entity.getSTAGE();
        if (STAGE != null) {
            stmt.bindString(18, STAGE);
        }
 
        String UPDATE_TIME = entity.getUPDATE_TIME();
        if (UPDATE_TIME != null) {
            stmt.bindString(19, UPDATE_TIME);
        }
 
        String VERSIONTIME = entity.getVERSIONTIME();
        if (VERSIONTIME != null) {
            stmt.bindString(20, VERSIONTIME);
        }
 
        String TEXT_NAME = entity.getTEXT_NAME();
        if (TEXT_NAME != null) {
            stmt.bindString(21, TEXT_NAME);
        }
 
        String TEXT_SN = entity.getTEXT_SN();
        if (TEXT_SN != null) {
            stmt.bindString(22, TEXT_SN);
        }
 
        // LOGIN_USERID, at ordinal 22, binds at index 23; a record saved without a user id gets
        // NULL here.
        String LOGIN_USERID = entity.getLOGIN_USERID();
        if (LOGIN_USERID != null) {
            stmt.bindString(23, LOGIN_USERID);
        }
 
        String FILEID = entity.getFILEID();
        if (FILEID != null) {
            stmt.bindString(24, FILEID);
        }
 
        String FILENAME = entity.getFILENAME();
        if (FILENAME != null) {
            stmt.bindString(25, FILENAME);
        }
 
        String FILESIZE = entity.getFILESIZE();
        if (FILESIZE != null) {
            stmt.bindString(26, FILESIZE);
        }
 
        // FILETYPE is the last text field, at statement index 27, just before the integer status.
        String FILETYPE = entity.getFILETYPE();
        if (FILETYPE != null) {
            stmt.bindString(27, FILETYPE);
        }
 
        // Status is widened from Integer to long for bindLong, the only integer binder
        // SQLiteStatement has, and is read back later with getInt.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(28, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is cursor column 0; when this entity's columns follow others in
        // the same cursor, offset points at its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffLineTextBookInfo readEntity(Cursor cursor, int offset) {
        // The 28 arguments are passed by position, so the constructor's parameter order must match
        // the column order exactly; a swap between two String parameters would still compile and
        // put values into the wrong field.
        OffLineTextBookInfo entity = new OffLineTextBookInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TEXTBOOKSSIZE
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SCHOOL_LENGTH_ID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TEXT_ID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SUBJECTID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PUBLISH_STATE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // COURSE_ID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // TERM_ID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // COVER_PIC
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // COURSE_NAME
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // TERM_NAME
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VERSION_NAME
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // CREATE_TIME
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // IS_SYNC
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ISBN
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // GRADE_ID
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // TEXTVERSION_ID
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // STAGE
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // UPDATE_TIME
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // VERSIONTIME
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // TEXT_NAME
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // TEXT_SN
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // LOGIN_USERID
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // FILEID
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // FILENAME
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // FILESIZE
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // FILETYPE
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineTextBookInfo entity, int offset) {
        // Updates the given object field by field, including id, so a field whose column is NULL
        // is cleared to null rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTEXTBOOKSSIZE(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSCHOOL_LENGTH_ID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTEXT_ID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSUBJECTID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPUBLISH_STATE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCOURSE_ID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTERM_ID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCOVER_PIC(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCOURSE_NAME(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTERM_NAME(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVERSION_NAME(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCREATE_TIME(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIS_SYNC(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setISBN(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGRADE_ID(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTEXTVERSION_ID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSTAGE(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUPDATE_TIME(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVERSIONTIME(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTEXT_NAME(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTEXT_SN(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Example with offset 5: LOGIN_USERID comes from cursor column 27 and status from column
        // 32.
        entity.setLOGIN_USERID(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFILEID(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFILENAME(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFILESIZE(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFILETYPE(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Status is tested with isNull before getInt, so a NULL stays null instead of turning into
        // a number.
        entity.setStatus(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffLineTextBookInfo entity, long rowId) {
        // Example: if SQLite returns row id 40, the entity's id becomes 40 and 40 is returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffLineTextBookInfo entity) {
        // A null entity yields a null key rather than an exception, and so does an entity whose id
        // was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, in line with the setters that updateKeyAfterInsert and the in-place
        // readEntity call on existing records.
        return true;
    }
    
}
