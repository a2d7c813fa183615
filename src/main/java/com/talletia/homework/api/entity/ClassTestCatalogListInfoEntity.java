/*
 * Holds one response as plain mutable data: three status strings, a TextBean describing a single
 * text, and a list of DataEntity nodes that nest through their own child lists. No method computes
 * or checks anything. Each accessor reads or writes exactly one field, so whatever fills the
 * object decides every value, and readers must handle null references and zero ints themselves.
 * The nested types are static, so they can be created without an outer instance.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * 类名: ClassTestCatalogListInfoEntity
 * 功能：  班级可省目录
 * <p/>
 * <p/>
 */
public class ClassTestCatalogListInfoEntity {

    private String resultMessageKey;

    private TextBean text;
    /**
     * isSuccess is a String rather than a boolean, so any success test is a string comparison made
     * by the caller; like resultMessageKey and resultMessage, it stays null until set.
     */
    private String isSuccess;
    private String resultMessage;

    /**
     * Top-level catalog nodes, with deeper nodes hanging off each DataEntity's own list, so
     * walking the whole catalog needs recursion or a stack; null until setDATA is called, which a
     * reader must tell apart from an empty list.
     */
    private List<DataEntity> DATA;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Because the first two letters of DATA are capitals, JavaBeans decapitalizing leaves the name
     * unchanged, so getDATA and setDATA expose a property named DATA; renaming these accessors
     * changes the property any bean-based mapper sees.
     */
    public List<DataEntity> getDATA() {
        return DATA;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getDATA.
     */
    public void setDATA(List<DataEntity> DATA) {
        this.DATA = DATA;
    }

    /**
     * Describes the single text the catalog belongs to; textId is an int while the other ids here
     * are Strings, so an unset textId reads as 0 rather than null.
     */
    public static class TextBean {
        private String courseId;
        private String gradeId;
        private int textId;
        private String textName;
        private String coverPic;
        private String stage;
        private String publicStatus;
        private String textversionId;
        private String termId;
        private String isSync;
        /**
         * 扩展信息
         */
        private ExtendMapBean extendMap;

        public String getIsSync() {
            return isSync;
        }

        public void setIsSync(String isSync) {
            this.isSync = isSync;
        }

        /**
         * extendMap is null until setExtendMap is called, and its type declares no fields, so even
         * a set instance carries no values.
         */
        public ExtendMapBean getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMapBean extendMap) {
            this.extendMap = extendMap;
        }

        public String getTextversionId() {
            return textversionId;
        }

        public void setTextversionId(String textversionId) {
            this.textversionId = textversionId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        /**
         * Returns 0 when no text id was set, since the field is a primitive int.
         */
        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public String getTextName() {
            return textName;
        }

        public void setTextName(String textName) {
            this.textName = textName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getPublicStatus() {
            return publicStatus;
        }

        public void setPublicStatus(String publicStatus) {
            this.publicStatus = publicStatus;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        /**
         * Declares no fields or methods, so an instance holds no data of its own.
         */
        public static class ExtendMapBean {
        }
    }

    /**
     * One node of the catalog tree, whose list field holds child nodes of the same type, so depth
     * is not bounded here; PARENTID and LEVELNUM sit beside it, but nothing checks them against
     * the real nesting, e.g. a child with PARENTID 5 is kept even under a node whose ID is 7.
     */
    public static class DataEntity {
        /**
         * Every int field defaults to 0, so an unset ID, PARENTID or CATALOGID cannot be told
         * apart from a real 0.
         */
        private int ID;
        private int PARENTID;
        private int TEXTID;
        private int LEVELNUM;
        private String CATALOGNAME;
        /**
         * ORDERBY is only stored; this class never sorts children by it, so any ordering is up to
         * the caller.
         */
        private int ORDERBY;
        private int KNOWLEDGEID;
        private String PUBLICSTATUS;
        private String FLAG;
        private int CATALOGID;

        /**
         * Child nodes, null rather than empty when never set, so a recursive walk must check for
         * null before iterating.
         */
        private List<DataEntity> list;

        public String getPUBLICSTATUS() {
            return PUBLICSTATUS;
        }

        public void setPUBLICSTATUS(String PUBLICSTATUS) {
            this.PUBLICSTATUS = PUBLICSTATUS;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPARENTID() {
            return PARENTID;
        }

        public void setPARENTID(int PARENTID) {
            this.PARENTID = PARENTID;
        }

        public int getTEXTID() {
            return TEXTID;
        }

        public void setTEXTID(int TEXTID) {
            this.TEXTID = TEXTID;
        }

        public int getLEVELNUM() {
            return LEVELNUM;
        }

        public void setLEVELNUM(int LEVELNUM) {
            this.LEVELNUM = LEVELNUM;
        }

        public String getCATALOGNAME() {
            return CATALOGNAME;
        }

        public void setCATALOGNAME(String CATALOGNAME) {
            this.CATALOGNAME = CATALOGNAME;
        }

        public int getORDERBY() {
            return ORDERBY;
        }

        public void setORDERBY(int ORDERBY) {
            this.ORDERBY = ORDERBY;
        }

        public int getKNOWLEDGEID() {
            return KNOWLEDGEID;
        }

        public void setKNOWLEDGEID(int KNOWLEDGEID) {
            this.KNOWLEDGEID = KNOWLEDGEID;
        }

        public String getFLAG() {
            return FLAG;
        }

        public void setFLAG(String FLAG) {
            this.FLAG = FLAG;
        }

        public int getCATALOGID() {
            return CATALOGID;
        }

        public void setCATALOGID(int CATALOGID) {
            this.CATALOGID = CATALOGID;
        }

        /**
         * Returns the stored child list itself, so adding to or removing from it changes this
         * node's children.
         */
        public List<DataEntity> getList() {
            return list;
        }

        public void setList(List<DataEntity> list) {
            this.list = list;
        }
    }
}
