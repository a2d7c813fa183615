/*
 * Holds one result about the current user's textbooks as a plain mutable object: a success flag
 * and message kept as strings, one term-year record, and a list of textbook records, each of which
 * may carry a nested school-course record inside an extension map. Every member is a private field
 * with a getter and setter that store and return the value exactly as given, with no checks,
 * copies or conversions. The nested types are static, so each can be built and filled on its own
 * and then attached through its parent's setter.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

//我的教材实体类
public class GetMyTextlistEntity {
    private String resultMessageKey;
    private String treeNums;

    /**
     * Kept as a String rather than a boolean, so callers must compare its text; if it is never
     * set, it stays null and any comparison should allow for that.
     */
    private String isSuccess;
    private String resultMessage;
    private TermyearBean termyear;
    /**
     * Stays null until setTextbookList runs, so an empty result and an unset one differ: an empty
     * list versus null.
     */
    private List<TextbookListBean> textbookList;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getTreeNums() {
        return treeNums;
    }

    public void setTreeNums(String treeNums) {
        this.treeNums = treeNums;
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

    public TermyearBean getTermyear() {
        return termyear;
    }

    public void setTermyear(TermyearBean termyear) {
        this.termyear = termyear;
    }

    public List<TextbookListBean> getTextbookList() {
        return textbookList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list, or to the list
     * returned by getTextbookList, are visible through this object too.
     */
    public void setTextbookList(List<TextbookListBean> textbookList) {
        this.textbookList = textbookList;
    }

    /**
     * Term-year record: its int fields read 0 when never set, and a 0 from an unset field can't be
     * told apart from a stored 0, while its String fields read null.
     */
    public static class TermyearBean {
        /**
         * Both dates are plain strings; nothing here parses them or checks that startDate comes
         * before endDate.
         */
        private String endDate;
        private int partId;
        private String publishState;
        private String startDate;
        /**
         * An int here, while TextbookListBean keeps its termId as a String, so matching a textbook
         * to this term needs a conversion, for example Integer.parseInt on the textbook's value.
         */
        private int termId;
        private int termyearId;
        private String termyearName;
        private int upClassStatus;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getPublishState() {
            return publishState;
        }

        public void setPublishState(String publishState) {
            this.publishState = publishState;
        }

        public String getTermyearName() {
            return termyearName;
        }

        public void setTermyearName(String termyearName) {
            this.termyearName = termyearName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getUpClassStatus() {
            return upClassStatus;
        }

        public void setUpClassStatus(int upClassStatus) {
            this.upClassStatus = upClassStatus;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public int getTermyearId() {
            return termyearId;
        }

        public void setTermyearId(int termyearId) {
            this.termyearId = termyearId;
        }

        public int getTermId() {
            return termId;
        }

        public void setTermId(int termId) {
            this.termId = termId;
        }
    }

    /**
     * Textbook record: textId is an int, but courseId, gradeId, termId and textversionId are
     * Strings, unlike the int fields with the same names in SchoolcourseBean.
     */
    public static class TextbookListBean {
        private String courseId;
        private String coverPic;
        /**
         * May be null, and its schoolcourse may be null as well, so reading a course name from a
         * textbook takes two null checks before getCourseName.
         */
        private ExtendMapBean extendMap;
        private String gradeId;
        private String isSync;
        private String publicStatus;
        private String stage;
        /**
         * Typed String, unlike the int termId in TermyearBean and SchoolcourseBean; for example
         * "3" here and 3 there only match after conversion.
         */
        private String termId;
        private int textId;
        private String textName;
        private String textversionId;

        public String getIsSync() {
            return isSync;
        }

        public void setIsSync(String isSync) {
            this.isSync = isSync;
        }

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

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTextName() {
            return textName;
        }

        public void setTextName(String textName) {
            this.textName = textName;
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
         * Wrapper with a single field, the school-course record; it adds one level of nesting
         * between a textbook and its course data.
         */
        public static class ExtendMapBean {
            private SchoolcourseBean schoolcourse;

            public SchoolcourseBean getSchoolcourse() {
                return schoolcourse;
            }

            public void setSchoolcourse(SchoolcourseBean schoolcourse) {
                this.schoolcourse = schoolcourse;
            }

            /**
             * Course record attached to a textbook: ids are ints and names, states and times are
             * Strings, so unset ids read 0 and unset text reads null.
             */
            public static class SchoolcourseBean {
                private int courseId;
                private String courseName;
                /**
                 * Creation and update times are stored as text; nothing here parses or orders
                 * them.
                 */
                private String createTime;
                private String deleteState;
                private int gradeId;
                private String gradeName;
                private int partId;
                private String publishState;
                private int subjectId;
                private String subjectName;
                private int termId;
                /**
                 * An int, the same type as the enclosing textbook's textId, so the two can be
                 * compared directly without conversion.
                 */
                private int textbookId;
                private String updateTime;
                /**
                 * The field name is spelled as shown and its accessors are getVerfiyState and
                 * setVerfiyState, so renaming it also renames the methods that callers use.
                 */
                private String verfiyState;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getGradeId() {
                    return gradeId;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public int getPartId() {
                    return partId;
                }

                public void setPartId(int partId) {
                    this.partId = partId;
                }

                public int getTermId() {
                    return termId;
                }

                public void setTermId(int termId) {
                    this.termId = termId;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public String getPublishState() {
                    return publishState;
                }

                public void setPublishState(String publishState) {
                    this.publishState = publishState;
                }

                public String getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(String subjectName) {
                    this.subjectName = subjectName;
                }

                public int getTextbookId() {
                    return textbookId;
                }

                public void setTextbookId(int textbookId) {
                    this.textbookId = textbookId;
                }

                public String getDeleteState() {
                    return deleteState;
                }

                public void setDeleteState(String deleteState) {
                    this.deleteState = deleteState;
                }

                public int getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(int subjectId) {
                    this.subjectId = subjectId;
                }

                public String getVerfiyState() {
                    return verfiyState;
                }

                public void setVerfiyState(String verfiyState) {
                    this.verfiyState = verfiyState;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }
            }
        }
    }
}
