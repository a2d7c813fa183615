/*
 * Models a nested response that pairs a BODY with a SYS_HEAD. The body carries a success flag, a
 * result message and key, a list of term years and a list of textbooks. The head carries a status
 * string plus a list of return entries with message, code and service code. Each term year owns an
 * extended map whose entries are textbook-like records that can nest further maps of the same
 * kind, while each top-level textbook has its own small map holding only an ask count. Every class
 * here is a plain holder with one getter and one setter per field, with no checks or derived
 * values.
 */
package com.talletia.homework.entity;

import java.util.List;

/**
 * Both nested types are inner, non-static classes, so a BODYEntity or SYS_HEADEntity can only be
 * created from an existing TeacherAllSubje, as in subje.new BODYEntity(). The same rule holds at
 * every deeper level of nesting.
 */
public class TeacherAllSubje {

    /**
     * Both parts start null and stay null until their setters run. The getters return the stored
     * object itself, so callers must check for null before reading into BODY or SYS_HEAD.
     */
    private BODYEntity BODY;
    private SYS_HEADEntity SYS_HEAD;
    public void setBODY(BODYEntity BODY) {
        this.BODY = BODY;
    }
    public void setSYS_HEAD(SYS_HEADEntity SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }
    public BODYEntity getBODY() {
        return BODY;
    }
    public SYS_HEADEntity getSYS_HEAD() {
        return SYS_HEAD;
    }

    /**
     * Body part of the response. Its two lists are independent: nothing in this class links a
     * textbook found under a term year to an entry in textbookList.
     */
    public class BODYEntity {
        private String resultMessageKey;
        /**
         * termyears and textbookList are stored and returned as the same List objects that were
         * passed in, so changes made through a getter's result change this body. Both are null
         * until set.
         */
        private List<TermyearsEntity> termyears;
        /**
         * The success flag is kept as a String, not a boolean, so it has to be compared by text
         * equality. The values it can take are not fixed here.
         */
        private String isSuccess;
        private String resultMessage;
        private List<TextbookListEntity> textbookList;
        public void setResultMessageKey(String resultMessageKey) {
            this.resultMessageKey = resultMessageKey;
        }
        public void setTermyears(List<TermyearsEntity> termyears) {
            this.termyears = termyears;
        }
        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }
        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }
        public void setTextbookList(List<TextbookListEntity> textbookList) {
            this.textbookList = textbookList;
        }
        public String getResultMessageKey() {
            return resultMessageKey;
        }
        public List<TermyearsEntity> getTermyears() {
            return termyears;
        }
        public String getIsSuccess() {
            return isSuccess;
        }
        public String getResultMessage() {
            return resultMessage;
        }
        public List<TextbookListEntity> getTextbookList() {
            return textbookList;
        }

        /**
         * One term year with its date range, publish state, name and ids. Because it is nested
         * inside BODYEntity, it needs a BODYEntity instance to be created.
         */
        public class TermyearsEntity {
            /**
             * startDate and endDate are kept as raw strings; nothing here parses them or checks
             * that the start comes before the end.
             */
            private String startDate;
            /**
             * Refers to the ExtendMapEntity declared just below inside this class, the one with
             * count and list, not the askCount map of TextbookListEntity.
             */
            private ExtendMapEntity extendMap;
            private String publishState;
            private String termyearName;
            private String endDate;
            /**
             * partId, termyearId and termId are primitive ints, so an unset id reads as 0 and
             * cannot be told apart from a real id of 0.
             */
            private int partId;
            private int termyearId;
            private int termId;
            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }
            public void setExtendMap(ExtendMapEntity extendMap) {
                this.extendMap = extendMap;
            }
            public void setPublishState(String publishState) {
                this.publishState = publishState;
            }
            public void setTermyearName(String termyearName) {
                this.termyearName = termyearName;
            }
            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
            public void setPartId(int partId) {
                this.partId = partId;
            }
            public void setTermyearId(int termyearId) {
                this.termyearId = termyearId;
            }
            public void setTermId(int termId) {
                this.termId = termId;
            }
            public String getStartDate() {
                return startDate;
            }
            public ExtendMapEntity getExtendMap() {
                return extendMap;
            }
            public String getPublishState() {
                return publishState;
            }
            public String getTermyearName() {
                return termyearName;
            }
            public String getEndDate() {
                return endDate;
            }
            public int getPartId() {
                return partId;
            }
            public int getTermyearId() {
                return termyearId;
            }
            public int getTermId() {
                return termId;
            }

            /**
             * Extended map of a term year: a count plus a list of entries. Nothing ties count to
             * list.size(), so a count of 5 with a list of 3 entries is stored exactly as given.
             */
            public class ExtendMapEntity {
                private int count;
                /**
                 * Null until setList runs; the getter hands back this same list rather than a
                 * copy.
                 */
                private List<ListEntity> list;
                public void setCount(int count) {
                    this.count = count;
                }
                public void setList(List<ListEntity> list) {
                    this.list = list;
                }
                public int getCount() {
                    return count;
                }
                public List<ListEntity> getList() {
                    return list;
                }

                /**
                 * One textbook-like entry in a term year's map. Its fields match
                 * TextbookListEntity one for one except extendMap, whose type differs.
                 */
                public class ListEntity {
                    private String isSync;
                    private String gradeId;
                    private int textId;
                    private String courseId;
                    private String stage;
                    private String publicStatus;
                    /**
                     * termId is a String here while TermyearsEntity.termId is an int, so matching
                     * an entry to its term year needs a conversion, for example turning the int 2
                     * into the text "2".
                     */
                    private String termId;
                    /**
                     * The simple name ExtendMapEntity here resolves to the enclosing map class
                     * with count and list. An entry can therefore hold a further map of entries,
                     * and the structure can nest to any depth; a null extendMap ends the chain.
                     */
                    private ExtendMapEntity extendMap;
                    private String gradeName;
                    private String textversionId;
                    private String subjectName;
                    private String coverPic;
                    private int subjectId;
                    private String textName;
                    /**
                     * termyearId is an int here, matching TermyearsEntity.termyearId, unlike
                     * termId above, which is kept as text.
                     */
                    private int termyearId;
                    private int schoolcourseId;
                    public void setIsSync(String isSync) {
                        this.isSync = isSync;
                    }
                    public void setGradeId(String gradeId) {
                        this.gradeId = gradeId;
                    }
                    public void setTextId(int textId) {
                        this.textId = textId;
                    }
                    public void setCourseId(String courseId) {
                        this.courseId = courseId;
                    }
                    public void setStage(String stage) {
                        this.stage = stage;
                    }
                    public void setPublicStatus(String publicStatus) {
                        this.publicStatus = publicStatus;
                    }
                    public void setTermId(String termId) {
                        this.termId = termId;
                    }
                    public void setExtendMap(ExtendMapEntity extendMap) {
                        this.extendMap = extendMap;
                    }
                    public void setGradeName(String gradeName) {
                        this.gradeName = gradeName;
                    }
                    public void setTextversionId(String textversionId) {
                        this.textversionId = textversionId;
                    }
                    public void setSubjectName(String subjectName) {
                        this.subjectName = subjectName;
                    }
                    public void setCoverPic(String coverPic) {
                        this.coverPic = coverPic;
                    }
                    public void setSubjectId(int subjectId) {
                        this.subjectId = subjectId;
                    }
                    public void setTextName(String textName) {
                        this.textName = textName;
                    }
                    public void setTermyearId(int termyearId) {
                        this.termyearId = termyearId;
                    }
                    public void setSchoolcourseId(int schoolcourseId) {
                        this.schoolcourseId = schoolcourseId;
                    }
                    public String getIsSync() {
                        return isSync;
                    }
                    public String getGradeId() {
                        return gradeId;
                    }
                    public int getTextId() {
                        return textId;
                    }
                    public String getCourseId() {
                        return courseId;
                    }
                    public String getStage() {
                        return stage;
                    }
                    public String getPublicStatus() {
                        return publicStatus;
                    }
                    public String getTermId() {
                        return termId;
                    }
                    public ExtendMapEntity getExtendMap() {
                        return extendMap;
                    }
                    public String getGradeName() {
                        return gradeName;
                    }
                    public String getTextversionId() {
                        return textversionId;
                    }
                    public String getSubjectName() {
                        return subjectName;
                    }
                    public String getCoverPic() {
                        return coverPic;
                    }
                    public int getSubjectId() {
                        return subjectId;
                    }
                    public String getTextName() {
                        return textName;
                    }
                    public int getTermyearId() {
                        return termyearId;
                    }
                    public int getSchoolcourseId() {
                        return schoolcourseId;
                    }

                }

            }

        }

        /**
         * Top-level textbook record in BODYEntity.textbookList. Its extendMap is the small
         * ask-count map declared inside this class, so it cannot nest further entries the way
         * ListEntity can.
         */
        public class TextbookListEntity {
            private String isSync;
            private String gradeId;
            private int textId;
            private String courseId;
            private String stage;
            private String publicStatus;
            /**
             * This is the same String termId as in ListEntity, so the same int-to-text conversion
             * applies when matching it to a term year.
             */
            private String termId;
            /**
             * Resolves to the ExtendMapEntity nested in this class, the one with only askCount,
             * because a member class of the enclosing type takes precedence for the simple name.
             */
            private ExtendMapEntity extendMap;
            private String gradeName;
            private String textversionId;
            private String subjectName;
            private String coverPic;
            private int subjectId;
            private String textName;
            private int termyearId;
            private int schoolcourseId;
            public void setIsSync(String isSync) {
                this.isSync = isSync;
            }
            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }
            public void setTextId(int textId) {
                this.textId = textId;
            }
            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }
            public void setStage(String stage) {
                this.stage = stage;
            }
            public void setPublicStatus(String publicStatus) {
                this.publicStatus = publicStatus;
            }
            public void setTermId(String termId) {
                this.termId = termId;
            }
            public void setExtendMap(ExtendMapEntity extendMap) {
                this.extendMap = extendMap;
            }
            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }
            public void setTextversionId(String textversionId) {
                this.textversionId = textversionId;
            }
            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }
            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }
            public void setTextName(String textName) {
                this.textName = textName;
            }
            public void setTermyearId(int termyearId) {
                this.termyearId = termyearId;
            }
            public void setSchoolcourseId(int schoolcourseId) {
                this.schoolcourseId = schoolcourseId;
            }
            public String getIsSync() {
                return isSync;
            }
            public String getGradeId() {
                return gradeId;
            }
            public int getTextId() {
                return textId;
            }
            public String getCourseId() {
                return courseId;
            }
            public String getStage() {
                return stage;
            }
            public String getPublicStatus() {
                return publicStatus;
            }
            public String getTermId() {
                return termId;
            }
            public ExtendMapEntity getExtendMap() {
                return extendMap;
            }
            public String getGradeName() {
                return gradeName;
            }
            public String getTextversionId() {
                return textversionId;
            }
            public String getSubjectName() {
                return subjectName;
            }
            public String getCoverPic() {
                return coverPic;
            }
            public int getSubjectId() {
                return subjectId;
            }
            public String getTextName() {
                return textName;
            }
            public int getTermyearId() {
                return termyearId;
            }
            public int getSchoolcourseId() {
                return schoolcourseId;
            }

            /**
             * A second class named ExtendMapEntity, separate from the one in TermyearsEntity. Code
             * outside these classes must qualify the name, as TextbookListEntity.ExtendMapEntity,
             * to say which one it means.
             */
            public class ExtendMapEntity {
                /**
                 * askCount is a primitive int, so a missing value reads as 0.
                 */
                private int askCount;
                public void setAskCount(int askCount) {
                    this.askCount = askCount;
                }
                public int getAskCount() {
                    return askCount;
                }
            }

        }

    }

    /**
     * Head part of the response, holding an overall status string and a list of return entries. No
     * check here makes the status agree with the entries.
     */
    public class SYS_HEADEntity {
        /**
         * Stored and returned as the same list object, and null until setRET runs, so callers
         * iterating it must check for null first.
         */
        private List<RETEntity> RET;
        /**
         * Kept as a String, so it has to be compared by text; the set of values it takes is not
         * fixed here.
         */
        private String RET_STATUS;
        public void setRET(List<RETEntity> RET) {
            this.RET = RET;
        }
        public void setRET_STATUS(String RET_STATUS) {
            this.RET_STATUS = RET_STATUS;
        }
        public List<RETEntity> getRET() {
            return RET;
        }
        public String getRET_STATUS() {
            return RET_STATUS;
        }

        /**
         * One return entry: a message, a code and a service code, all kept as strings with no
         * fixed set of values here.
         */
        public class RETEntity {
            private String RET_MSG;
            private String RET_CODE;
            private String SERVICE_CODE;
            public void setRET_MSG(String RET_MSG) {
                this.RET_MSG = RET_MSG;
            }
            public void setRET_CODE(String RET_CODE) {
                this.RET_CODE = RET_CODE;
            }
            public void setSERVICE_CODE(String SERVICE_CODE) {
                this.SERVICE_CODE = SERVICE_CODE;
            }
            public String getRET_MSG() {
                return RET_MSG;
            }
            public String getRET_CODE() {
                return RET_CODE;
            }
            public String getSERVICE_CODE() {
                return SERVICE_CODE;
            }
        }

    }

}
