/*
 * Maps OffQuestionItem objects to and from rows of a 15-column SQLite table through greenDAO's
 * AbstractDao, in the same way as OffQuestionDetailDao. createTable and dropTable manage the
 * schema, bindValues fills a reused statement for inserts and updates, and readKey and the two
 * readEntity overloads rebuild objects from cursor rows. Property ordinals, CREATE TABLE column
 * positions, cursor offsets and bind indexes minus one all share a single order, so any column
 * change must be made in every place at once. The key is the autoincrementing _id, and all other
 * columns are nullable text.
 */
package com.talletia.offlineWork.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talletia.offlineWork.db.DaoSession;
import com.talletia.offlineWork.db.dbEntity.OffQuestionItem;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "off_question_item_table" (the options of the downloaded questions).
*/
public class OffQuestionItemDao extends AbstractDao<OffQuestionItem, Long> {

    /**
     * The same name appears literally in createTable and dropTable, so all three strings must
     * change together.
     */
    public static final String TABLENAME = "off_question_item_table";

    /**
     * Properties of entity OffQuestionItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key _id. A null id on insert lets SQLite pick the row id, which
         * updateKeyAfterInsert then writes back into the entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Letter = new Property(3, String.class, "letter", false, "LETTER");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property PartId = new Property(5, String.class, "partId", false, "PART_ID");
        public final static Property QuestlibId = new Property(6, String.class, "questlibId", false, "QUESTLIB_ID");
        public final static Property TkId = new Property(7, String.class, "tkId", false, "TK_ID");
        /**
         * The index is stored as text, so ordering by ITEM_INDEX compares strings and "10" comes
         * before "2" unless the values share a width.
         */
        public final static Property ItemIndex = new Property(8, String.class, "itemIndex", false, "ITEM_INDEX");
        public final static Property QuestionitemId = new Property(9, String.class, "questionitemId", false, "QUESTIONITEM_ID");
        public final static Property CreateUser = new Property(10, String.class, "createUser", false, "CREATE_USER");
        public final static Property ItemContent = new Property(11, String.class, "itemContent", false, "ITEM_CONTENT");
        public final static Property DeleteFlag = new Property(12, String.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property UpdateUser = new Property(13, String.class, "updateUser", false, "UPDATE_USER");
        /**
         * Ordinal 14 is the last one, so bind indexes run from 1 through 15. A new property would
         * take ordinal 15 and bind index 16.
         */
        public final static Property IsSelected = new Property(14, String.class, "isSelected", false, "IS_SELECTED");
    }

    /**
     * Builds the DAO from the config alone, without a session; it keeps no state of its own.
     */
    public OffQuestionItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the session to AbstractDao; apart from that it matches the constructor above.
     */
    public OffQuestionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the create does nothing when the table already exists. With it
        // false, an existing table raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. No column other than
        // _id has a constraint, so any option field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"off_question_item_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"UPDATE_TIME\" TEXT," + // 2: updateTime
                "\"LETTER\" TEXT," + // 3: letter
                "\"ANSWER\" TEXT," + // 4: answer
                "\"PART_ID\" TEXT," + // 5: partId
                "\"QUESTLIB_ID\" TEXT," + // 6: questlibId
                "\"TK_ID\" TEXT," + // 7: tkId
                "\"ITEM_INDEX\" TEXT," + // 8: itemIndex
                "\"QUESTIONITEM_ID\" TEXT," + // 9: questionitemId
                "\"CREATE_USER\" TEXT," + // 10: createUser
                "\"ITEM_CONTENT\" TEXT," + // 11: itemContent
                "\"DELETE_FLAG\" TEXT," + // 12: deleteFlag
                "\"UPDATE_USER\" TEXT," + // 13: updateUser
                "\"IS_SELECTED\" TEXT);"); // 14: isSelected
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table deletes all stored options. When ifExists is false, a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"off_question_item_table\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffQuestionItem entity) {
        // The statement is reused for every entity, so old bindings are cleared first. Any
        // parameter not bound below then stays NULL rather than keeping the previous option's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert gets a new _id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each block below binds a non-null getter value at its ordinal plus one. For example, an
        // option with only letter "A" set binds index 4 to "A" and leaves the other 14 parameters
        // NULL.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(4, letter);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
 
        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(6, partId);
        }
 
        String questlibId = entity.getQuestlibId();
        if (questlibId != null) {
            stmt.bindString(7, questlibId);
        }
 
        String tkId = entity.getTkId();
        if (tkId != null) {
            stmt.bindString(8, tkId);
        }
 
        String itemIndex = entity.getItemIndex();
        if (itemIndex != null) {
            stmt.bindString(9, itemIndex);
        }
 
        String questionitemId = entity.getQuestionitemId();
        if (questionitemId != null) {
            stmt.bindString(10, questionitemId);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(11, createUser);
        }
 
        String itemContent = entity.getItemContent();
        if (itemContent != null) {
            stmt.bindString(12, itemContent);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(13, deleteFlag);
        }
 
        String updateUser = entity.getUpdateUser();
        if (updateUser != null) {
            stmt.bindString(14, updateUser);
        }
 
        String isSelected = entity.getIsSelected();
        if (isSelected != null) {
            stmt.bindString(15, isSelected);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL _id at offset + 0 returns null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffQuestionItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row in ordinal order, starting at offset. In a join with 3
        // columns of another table first, offset is 3 and letter is read from column 6. NULL
        // columns become null fields.
        OffQuestionItem entity = new OffQuestionItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // letter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // partId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // questlibId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tkId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // itemIndex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // questionitemId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createUser
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemContent
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deleteFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // updateUser
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // isSelected
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffQuestionItem entity, int offset) {
        // Refills an existing instance in place, which is what a refresh relies on. Every field is
        // overwritten, including with null, so unsaved changes are replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLetter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPartId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestlibId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTkId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemIndex(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQuestionitemId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateUser(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeleteFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateUser(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsSelected(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffQuestionItem entity, long rowId) {
        // Writes the row id from SQLite back into the entity, so later updates and deletes match
        // this row; the returned value becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffQuestionItem entity) {
        // Gives null both for a null entity and for an entity not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh option entities in place by their
        // _id.
        return true;
    }
    
}
