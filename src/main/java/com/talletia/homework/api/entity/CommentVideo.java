/*
 * Holds one response as plain mutable data: status strings, a HomeWorkEntity, and a DATAEntity
 * page whose items each nest two more objects. Setters store references as given and getters hand
 * back the same references, so no field is computed, copied or validated. A reader goes from
 * getDATA to getItems, then per item to getReviewIssuedData and getResourceData, and any of these
 * may be null when never set. Every int field reads 0 when unset. The outer types use camelCase
 * names and the two innermost types use upper-case names, which carry through to their accessor
 * names.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class CommentVideo {

    private String resultMessageKey;

    /**
     * Holds the HomeWorkEntity reference as given; nothing in this class reads from it.
     */
    private HomeWorkEntity homework;
    /**
     * isSuccess is a String rather than a boolean, so a success test is a string comparison left
     * to the caller.
     */
    private String isSuccess;
    private String resultMessage;

    /**
     * The field name DATA starts with two capitals, so getDATA and setDATA expose a bean property
     * named DATA, not dATA.
     */
    private DATAEntity DATA;

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public void setHomework(HomeWorkEntity homework) {
        this.homework = homework;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setDATA(DATAEntity DATA) {
        this.DATA = DATA;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public HomeWorkEntity getHomework() {
        return homework;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public DATAEntity getDATA() {
        return DATA;
    }

    /**
     * Page envelope made of six int counters plus the item list. None of the counters is derived
     * from the others, so they can disagree: rowsCount 25, pageSize 10 and pagesCount 1 are stored
     * exactly as given. A reader that needs a page count matching the rows must compute it, e.g.
     * (25 + 10 - 1) / 10 = 3.
     */
    public static class DATAEntity {
        /**
         * curIndex, nextIndex and preIndex are independent ints; nothing here keeps nextIndex
         * equal to curIndex + 1 or holds any of them within 1..pagesCount, and each reads 0 until
         * set.
         */
        private int curIndex;
        private int nextIndex;
        private int rowsCount;
        private int pagesCount;
        private int preIndex;

        /**
         * Items of the current page; null until setItems is called, so iterate only after a null
         * check.
         */
        private List<ItemsEntity> items;

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

        public void setNextIndex(int nextIndex) {
            this.nextIndex = nextIndex;
        }

        public void setCurIndex(int curIndex) {
            this.curIndex = curIndex;
        }

        /**
         * Writes the pageSize field declared further down; where a field is declared does not
         * affect access from methods, so this setter works like the others.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
        }

        public void setPreIndex(int preIndex) {
            this.preIndex = preIndex;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        /**
         * Defaults to 0 like the other counters, and int division by 0 throws ArithmeticException,
         * so any page computation from rowsCount must check pageSize first.
         */
        private int pageSize;

        public int getRowsCount() {
            return rowsCount;
        }

        public int getNextIndex() {
            return nextIndex;
        }

        public int getCurIndex() {
            return curIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPagesCount() {
            return pagesCount;
        }

        public int getPreIndex() {
            return preIndex;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this page's items.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        /**
         * One entry of the page, made of camelCase scalars plus two nested objects;
         * reviewIssuedData and resourceData are separate references, each null until set, so a
         * reader must check both before use.
         */
        public static class ItemsEntity {
            /**
             * partId is an int here and in ReviewIssuedDataEntity but a String in
             * ResourceDataEntity, so comparing with the resource needs a conversion, e.g.
             * Integer.toString(partId).equals(resource.getPARTID()).
             */
            private int partId;
            private int reviewId;
            /**
             * sourceType and deleteFlag are free strings; this class enforces no set of allowed
             * values.
             */
            private String sourceType;
            private String deleteFlag;

            private ReviewIssuedDataEntity reviewIssuedData;
            /**
             * createTime and updateTime are unparsed strings, so ordering items by time requires
             * the caller to parse them.
             */
            private String createTime;
            /**
             * sourceId reads 0 when unset, and nothing here checks it against resourceData's
             * PROID.
             */
            private int sourceId;
            /**
             * createUser and updateUser are int ids that read 0 when unset.
             */
            private int createUser;

            private ResourceDataEntity resourceData;
            private String updateTime;
            /**
             * homeworkId here and HOMEWORKID inside reviewIssuedData are separate fields, and this
             * class does not keep them equal; the same holds for reviewId and REVIEWID, and for
             * partId and PARTID.
             */
            private int homeworkId;
            private int updateUser;

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            /**
             * Stores the reference as given, so a later change to that object is visible through
             * getReviewIssuedData.
             */
            public void setReviewIssuedData(ReviewIssuedDataEntity reviewIssuedData) {
                this.reviewIssuedData = reviewIssuedData;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public void setResourceData(ResourceDataEntity resourceData) {
                this.resourceData = resourceData;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setHomeworkId(int homeworkId) {
                this.homeworkId = homeworkId;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public int getPartId() {
                return partId;
            }

            public int getReviewId() {
                return reviewId;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public ReviewIssuedDataEntity getReviewIssuedData() {
                return reviewIssuedData;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getSourceId() {
                return sourceId;
            }

            public int getCreateUser() {
                return createUser;
            }

            public ResourceDataEntity getResourceData() {
                return resourceData;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getHomeworkId() {
                return homeworkId;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * Upper-case fields with matching upper-case accessors; under bean naming
             * getCREATETIME yields the property CREATETIME, so field-based and accessor-based
             * mappers see the same names.
             */
            public static class ReviewIssuedDataEntity {
                /**
                 * CREATETIME and UPDATETIME are plain strings that are never parsed here.
                 */
                private String CREATETIME;
                /**
                 * Each int id (ISSUEDID, CLASSID, STUDENTID and the rest) reads 0 when never set.
                 */
                private int ISSUEDID;
                private int CREATEUSER;
                private String UPDATETIME;
                /**
                 * STATUS and DELETEFLAG are plain strings, with no allowed values checked here.
                 */
                private String STATUS;
                private int UPDATEUSER;
                private int REVIEWID;
                private String DELETEFLAG;
                private int PARTID;
                private int CLASSID;
                private int STUDENTID;
                private int HOMEWORKID;

                public void setCREATETIME(String CREATETIME) {
                    this.CREATETIME = CREATETIME;
                }

                public void setISSUEDID(int ISSUEDID) {
                    this.ISSUEDID = ISSUEDID;
                }

                public void setCREATEUSER(int CREATEUSER) {
                    this.CREATEUSER = CREATEUSER;
                }

                public void setUPDATETIME(String UPDATETIME) {
                    this.UPDATETIME = UPDATETIME;
                }

                public void setSTATUS(String STATUS) {
                    this.STATUS = STATUS;
                }

                public void setUPDATEUSER(int UPDATEUSER) {
                    this.UPDATEUSER = UPDATEUSER;
                }

                public void setREVIEWID(int REVIEWID) {
                    this.REVIEWID = REVIEWID;
                }

                public void setDELETEFLAG(String DELETEFLAG) {
                    this.DELETEFLAG = DELETEFLAG;
                }

                public void setPARTID(int PARTID) {
                    this.PARTID = PARTID;
                }

                public void setCLASSID(int CLASSID) {
                    this.CLASSID = CLASSID;
                }

                public void setSTUDENTID(int STUDENTID) {
                    this.STUDENTID = STUDENTID;
                }

                public void setHOMEWORKID(int HOMEWORKID) {
                    this.HOMEWORKID = HOMEWORKID;
                }

                public String getCREATETIME() {
                    return CREATETIME;
                }

                public int getISSUEDID() {
                    return ISSUEDID;
                }

                public int getCREATEUSER() {
                    return CREATEUSER;
                }

                public String getUPDATETIME() {
                    return UPDATETIME;
                }

                public String getSTATUS() {
                    return STATUS;
                }

                public int getUPDATEUSER() {
                    return UPDATEUSER;
                }

                public int getREVIEWID() {
                    return REVIEWID;
                }

                public String getDELETEFLAG() {
                    return DELETEFLAG;
                }

                public int getPARTID() {
                    return PARTID;
                }

                public int getCLASSID() {
                    return CLASSID;
                }

                /**
                 * Returns 0 if setSTUDENTID was never called.
                 */
                public int getSTUDENTID() {
                    return STUDENTID;
                }

                public int getHOMEWORKID() {
                    return HOMEWORKID;
                }
            }

            /**
             * Resource record of many upper-case fields. Counters such as PLAYNUM, VIEWNUM and
             * DOWNLOADNUM are ints that default to 0, while ids such as PARTID, USERID and
             * LESSONID, along with FILESIZE and PLAYTIME, are strings left unparsed.
             */
            public static class ResourceDataEntity {
                private int PROID;
                private String PROVIEWPATH;
                private String PROTYPE;
                private String BELONGREGION;
                /**
                 * OFFERNUM, INTEGRAL and PRORATING are Strings, unlike the int counters, so any
                 * numeric use needs Integer.parseInt or similar, which throws
                 * NumberFormatException on null or non-numeric text.
                 */
                private String OFFERNUM;
                private String COMERESOURCE;
                private String PRONAME;
                private int PRONUM;
                private String PARTNAME;
                private String DISKFILEID;
                private String INTEGRAL;
                private String CREATETIME;
                private String MIDPICSAVEPATH;
                private String BIGIMGPATH;
                /**
                 * FILESIZE has no unit or format enforced here; PAGENUM and PROPRICE beside it are
                 * ints that read 0 when unset.
                 */
                private String FILESIZE;
                private String FILENAME;
                private int PAGENUM;
                private int PROPRICE;
                private String SMALLIMGPATH;
                private String PLAYPATH;
                /**
                 * PRIVATE_ keeps its trailing underscore in both accessors, so the bean property
                 * name is PRIVATE_, not PRIVATE.
                 */
                private String PRIVATE_;
                private String FILETIME;
                private String UPLOADUSERNM;
                private String UPDATEDATE;
                private String CONVERTSTATUES;
                private int PROLOGUE;
                private String PUBLISHSTATE;
                private String RESOUREEXIST;
                private String USEID;
                private int PLAYNUM;
                private String LESSONID;
                private int VIEWNUM;
                private int TRCOUNT;
                private int COMMENTSCORE;
                private String RECOMMEND;
                private int FAVORATENUM;
                private String USERID;
                private int DOWNLOADNUM;
                private String FILETYPE;
                private String PARTID;
                private String SRCFILEID;
                private int VOTENUM;
                private String FLAG;
                private String PRORATING;
                private int COMMENDNUM;
                private String ISREAD;
                private String PLAYTIME;
                private int RECOMMENDNUM;

                /**
                 * The accessors for FLAG through RECOMMENDNUM come before the rest; grouping
                 * differs from field order, but each accessor still reads or writes exactly one
                 * field.
                 */
                public String getFLAG() {
                    return FLAG;
                }

                public void setFLAG(String FLAG) {
                    this.FLAG = FLAG;
                }

                /**
                 * The this qualifier reads the same field the other getters read without it.
                 */
                public String getPRORATING() {
                    return this.PRORATING;
                }

                public void setPRORATING(String PRORATING) {
                    this.PRORATING = PRORATING;
                }

                public int getCOMMENDNUM() {
                    return COMMENDNUM;
                }

                public void setCOMMENDNUM(int COMMENDNUM) {
                    this.COMMENDNUM = COMMENDNUM;
                }

                public String getISREAD() {
                    return ISREAD;
                }

                public void setISREAD(String ISREAD) {
                    this.ISREAD = ISREAD;
                }

                public String getPLAYTIME() {
                    return PLAYTIME;
                }

                public void setPLAYTIME(String PLAYTIME) {
                    this.PLAYTIME = PLAYTIME;
                }

                public int getRECOMMENDNUM() {
                    return RECOMMENDNUM;
                }

                public void setRECOMMENDNUM(int RECOMMENDNUM) {
                    this.RECOMMENDNUM = RECOMMENDNUM;
                }

                /**
                 * Stores the int as given; nothing here compares it with the enclosing item's
                 * sourceId.
                 */
                public void setPROID(int PROID) {
                    this.PROID = PROID;
                }

                public void setPROVIEWPATH(String PROVIEWPATH) {
                    this.PROVIEWPATH = PROVIEWPATH;
                }

                public void setPROTYPE(String PROTYPE) {
                    this.PROTYPE = PROTYPE;
                }

                public void setBELONGREGION(String BELONGREGION) {
                    this.BELONGREGION = BELONGREGION;
                }

                public void setOFFERNUM(String OFFERNUM) {
                    this.OFFERNUM = OFFERNUM;
                }

                public void setCOMERESOURCE(String COMERESOURCE) {
                    this.COMERESOURCE = COMERESOURCE;
                }

                public void setPRONAME(String PRONAME) {
                    this.PRONAME = PRONAME;
                }

                public void setPRONUM(int PRONUM) {
                    this.PRONUM = PRONUM;
                }

                public void setPARTNAME(String PARTNAME) {
                    this.PARTNAME = PARTNAME;
                }

                public void setDISKFILEID(String DISKFILEID) {
                    this.DISKFILEID = DISKFILEID;
                }

                public void setINTEGRAL(String INTEGRAL) {
                    this.INTEGRAL = INTEGRAL;
                }

                public void setCREATETIME(String CREATETIME) {
                    this.CREATETIME = CREATETIME;
                }

                public void setMIDPICSAVEPATH(String MIDPICSAVEPATH) {
                    this.MIDPICSAVEPATH = MIDPICSAVEPATH;
                }

                public void setBIGIMGPATH(String BIGIMGPATH) {
                    this.BIGIMGPATH = BIGIMGPATH;
                }

                public void setFILESIZE(String FILESIZE) {
                    this.FILESIZE = FILESIZE;
                }

                public void setFILENAME(String FILENAME) {
                    this.FILENAME = FILENAME;
                }

                public void setPAGENUM(int PAGENUM) {
                    this.PAGENUM = PAGENUM;
                }

                public void setPROPRICE(int PROPRICE) {
                    this.PROPRICE = PROPRICE;
                }

                public void setSMALLIMGPATH(String SMALLIMGPATH) {
                    this.SMALLIMGPATH = SMALLIMGPATH;
                }

                public void setPLAYPATH(String PLAYPATH) {
                    this.PLAYPATH = PLAYPATH;
                }

                public void setPRIVATE_(String PRIVATE_) {
                    this.PRIVATE_ = PRIVATE_;
                }

                public void setFILETIME(String FILETIME) {
                    this.FILETIME = FILETIME;
                }

                public void setUPLOADUSERNM(String UPLOADUSERNM) {
                    this.UPLOADUSERNM = UPLOADUSERNM;
                }

                public void setUPDATEDATE(String UPDATEDATE) {
                    this.UPDATEDATE = UPDATEDATE;
                }

                public void setCONVERTSTATUES(String CONVERTSTATUES) {
                    this.CONVERTSTATUES = CONVERTSTATUES;
                }

                public void setPROLOGUE(int PROLOGUE) {
                    this.PROLOGUE = PROLOGUE;
                }

                public void setPUBLISHSTATE(String PUBLISHSTATE) {
                    this.PUBLISHSTATE = PUBLISHSTATE;
                }

                public void setRESOUREEXIST(String RESOUREEXIST) {
                    this.RESOUREEXIST = RESOUREEXIST;
                }

                public void setUSEID(String USEID) {
                    this.USEID = USEID;
                }

                public void setPLAYNUM(int PLAYNUM) {
                    this.PLAYNUM = PLAYNUM;
                }

                public void setLESSONID(String LESSONID) {
                    this.LESSONID = LESSONID;
                }

                public void setVIEWNUM(int VIEWNUM) {
                    this.VIEWNUM = VIEWNUM;
                }

                public void setTRCOUNT(int TRCOUNT) {
                    this.TRCOUNT = TRCOUNT;
                }

                public void setCOMMENTSCORE(int COMMENTSCORE) {
                    this.COMMENTSCORE = COMMENTSCORE;
                }

                public void setRECOMMEND(String RECOMMEND) {
                    this.RECOMMEND = RECOMMEND;
                }

                public void setFAVORATENUM(int FAVORATENUM) {
                    this.FAVORATENUM = FAVORATENUM;
                }

                public void setUSERID(String USERID) {
                    this.USERID = USERID;
                }

                public void setDOWNLOADNUM(int DOWNLOADNUM) {
                    this.DOWNLOADNUM = DOWNLOADNUM;
                }

                public void setFILETYPE(String FILETYPE) {
                    this.FILETYPE = FILETYPE;
                }

                /**
                 * Stores the part id as text; no conversion to or from the item's int partId
                 * happens here.
                 */
                public void setPARTID(String PARTID) {
                    this.PARTID = PARTID;
                }

                public void setSRCFILEID(String SRCFILEID) {
                    this.SRCFILEID = SRCFILEID;
                }

                public void setVOTENUM(int VOTENUM) {
                    this.VOTENUM = VOTENUM;
                }

                /**
                 * Getters for the remaining fields follow; each int getter returns 0 and each
                 * String getter returns null when its setter was never called.
                 */
                public int getPROID() {
                    return PROID;
                }

                public String getPROVIEWPATH() {
                    return PROVIEWPATH;
                }

                public String getPROTYPE() {
                    return PROTYPE;
                }

                public String getBELONGREGION() {
                    return BELONGREGION;
                }

                public String getOFFERNUM() {
                    return OFFERNUM;
                }

                public String getCOMERESOURCE() {
                    return COMERESOURCE;
                }

                public String getPRONAME() {
                    return PRONAME;
                }

                public int getPRONUM() {
                    return PRONUM;
                }

                public String getPARTNAME() {
                    return PARTNAME;
                }

                public String getDISKFILEID() {
                    return DISKFILEID;
                }

                public String getINTEGRAL() {
                    return INTEGRAL;
                }

                public String getCREATETIME() {
                    return CREATETIME;
                }

                public String getMIDPICSAVEPATH() {
                    return MIDPICSAVEPATH;
                }

                public String getBIGIMGPATH() {
                    return BIGIMGPATH;
                }

                public String getFILESIZE() {
                    return FILESIZE;
                }

                public String getFILENAME() {
                    return FILENAME;
                }

                public int getPAGENUM() {
                    return PAGENUM;
                }

                public int getPROPRICE() {
                    return PROPRICE;
                }

                public String getSMALLIMGPATH() {
                    return SMALLIMGPATH;
                }

                public String getPLAYPATH() {
                    return PLAYPATH;
                }

                /**
                 * The name ends in an underscore, matching the field, so a mapper matching by
                 * accessor sees PRIVATE_.
                 */
                public String getPRIVATE_() {
                    return PRIVATE_;
                }

                public String getFILETIME() {
                    return FILETIME;
                }

                public String getUPLOADUSERNM() {
                    return UPLOADUSERNM;
                }

                public String getUPDATEDATE() {
                    return UPDATEDATE;
                }

                public String getCONVERTSTATUES() {
                    return CONVERTSTATUES;
                }

                public int getPROLOGUE() {
                    return PROLOGUE;
                }

                public String getPUBLISHSTATE() {
                    return PUBLISHSTATE;
                }

                public String getRESOUREEXIST() {
                    return RESOUREEXIST;
                }

                public String getUSEID() {
                    return USEID;
                }

                public int getPLAYNUM() {
                    return PLAYNUM;
                }

                public String getLESSONID() {
                    return LESSONID;
                }

                public int getVIEWNUM() {
                    return VIEWNUM;
                }

                public int getTRCOUNT() {
                    return TRCOUNT;
                }

                public int getCOMMENTSCORE() {
                    return COMMENTSCORE;
                }

                public String getRECOMMEND() {
                    return RECOMMEND;
                }

                public int getFAVORATENUM() {
                    return FAVORATENUM;
                }

                public String getUSERID() {
                    return USERID;
                }

                public int getDOWNLOADNUM() {
                    return DOWNLOADNUM;
                }

                public String getFILETYPE() {
                    return FILETYPE;
                }

                /**
                 * Returns the part id as text; compare it with an int id only after converting one
                 * side, e.g. String.valueOf(5).equals(getPARTID()).
                 */
                public String getPARTID() {
                    return PARTID;
                }

                public String getSRCFILEID() {
                    return SRCFILEID;
                }

                /**
                 * Like the other counters, VOTENUM holds whatever int was set, negatives included,
                 * since no range is checked.
                 */
                public int getVOTENUM() {
                    return VOTENUM;
                }
            }
        }
    }
}
