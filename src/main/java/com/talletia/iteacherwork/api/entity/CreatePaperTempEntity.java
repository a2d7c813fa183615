/*
 * Holds the result of creating a temporary paper: a message key, an isExist flag, text status
 * values and a nested PaperBean carrying every column of the paper record. Nothing here computes
 * or checks values; each getter returns the field as last set. The outer object exposes the paper
 * only through the PaperBean reference, which is null until set. The split of types matters to
 * callers: isExist is a boolean, while isSuccess and resultMessage are Strings and are compared as
 * text.
 */
package com.talletia.iteacherwork.api.entity;

public class CreatePaperTempEntity {


    /**
     * resultMessageKey : success
     * isExist : false
     * paper : {"address":"/","catalogId":0,"changeFlag":0,"createFlag":"Y","createName":"测试教师01","createTime":"2017-03-22 14:52:04","createUser":233,"createUsers":"233","deleteFlag":"N","endTime":"2017-03-22 14:52:04","isAllFlag":"Y","isCheckFlag":0,"objectiveScore":0,"opFlag":"W","orderBy":"create_time","orderType":"desc","paperId":40818,"paperIds":"0","paperName":"这是试卷名称olaper","paperNum":"qe121","paperStatus":-1,"paperType":1,"partId":0,"proIds":"0","questionCount":4,"releaseFlag":0,"releasePortal":1,"startTime":"1900-01-01 00:00:00","subject":1,"textCatalogId":0,"textId":4,"totalScore":-1,"types":1,"updateRightType":"N","updateTime":"2017-03-22 14:52:04","updateUser":233,"updateUsers":"233","useRightType":"N","userTimes":0}
     * isSuccess : true
     * resultMessage : true
     */

    private String resultMessageKey;
    /**
     * A primitive boolean, so a response that omits the flag reads false, the same as a reported
     * false. Its getter isIsExist gives the bean property name isExist.
     */
    private boolean isExist;
    private PaperBean paper;
    /**
     * Held as text, unlike isExist, so the sample value true arrives as the string "true". It must
     * be compared with equals, not used as a condition.
     */
    private String isSuccess;
    private String resultMessage;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    public PaperBean getPaper() {
        return paper;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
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
     * Static nested, so instances exist without an outer object. It mixes int and String fields
     * following the sample above, and every int reads 0 when unset, so a missing id and an id of 0
     * look the same.
     */
    public static class PaperBean {
        /**
         * address : /
         * catalogId : 0
         * changeFlag : 0
         * createFlag : Y
         * createName : 测试教师01
         * createTime : 2017-03-22 14:52:04
         * createUser : 233
         * createUsers : 233
         * deleteFlag : N
         * endTime : 2017-03-22 14:52:04
         * isAllFlag : Y
         * isCheckFlag : 0
         * objectiveScore : 0
         * opFlag : W
         * orderBy : create_time
         * orderType : desc
         * paperId : 40818
         * paperIds : 0
         * paperName : 这是试卷名称olaper
         * paperNum : qe121
         * paperStatus : -1
         * paperType : 1
         * partId : 0
         * proIds : 0
         * questionCount : 4
         * releaseFlag : 0
         * releasePortal : 1
         * startTime : 1900-01-01 00:00:00
         * subject : 1
         * textCatalogId : 0
         * textId : 4
         * totalScore : -1
         * types : 1
         * updateRightType : N
         * updateTime : 2017-03-22 14:52:04
         * updateUser : 233
         * updateUsers : 233
         * useRightType : N
         * userTimes : 0
         */

        private String address;
        /**
         * Ids such as catalogId, textCatalogId and partId are ints, so the zero shown for them in
         * the sample cannot be told apart from an unset field.
         */
        private int catalogId;
        private int changeFlag;
        /**
         * Flag fields come in two shapes. createFlag, deleteFlag, isAllFlag, opFlag and the
         * right-type fields are Strings holding letter codes as in the sample, while changeFlag,
         * isCheckFlag and releaseFlag are ints. Code reading a flag must use the matching type.
         */
        private String createFlag;
        private String createName;
        /**
         * All timestamps (createTime, endTime, startTime and updateTime) are kept as text exactly
         * as received. Nothing here parses them, so ordering or comparing times needs parsing by
         * the caller.
         */
        private String createTime;
        /**
         * createUser is an int id while createUsers is a String, so the two may hold the same user
         * in different types. Neither is derived from the other here.
         */
        private int createUser;
        private String createUsers;
        private String deleteFlag;
        private String endTime;
        private String isAllFlag;
        private int isCheckFlag;
        /**
         * objectiveScore is an int kept apart from totalScore. Neither is derived from the other
         * here, so a change to one leaves the other as it was.
         */
        private int objectiveScore;
        private String opFlag;
        /**
         * orderBy and orderType are Strings carried with the record as in the sample; this class
         * does not apply any ordering with them.
         */
        private String orderBy;
        private String orderType;
        private int paperId;
        /**
         * paperIds and proIds are Strings, not collections, so any splitting into single ids is
         * left to the caller.
         */
        private String paperIds;
        private String paperName;
        /**
         * paperNum is text, separate from the int paperId; setting one never updates the other.
         */
        private String paperNum;
        /**
         * paperStatus and totalScore are signed ints, and the sample shows a negative value for
         * both, so code must not assume they are zero or above.
         */
        private int paperStatus;
        private int paperType;
        private int partId;
        private String proIds;
        /**
         * questionCount is stored as given and is not recomputed from any question list, since
         * this class holds none.
         */
        private int questionCount;
        private int releaseFlag;
        /**
         * releaseFlag and releasePortal are separate ints, and the sample shows different values
         * for them, so they are set independently.
         */
        private int releasePortal;
        private String startTime;
        /**
         * subject is a String even though the sample shows a number, so numeric use needs parsing,
         * and a null subject is possible when unset.
         */
        private String subject;
        private int textCatalogId;
        private int textId;
        private int totalScore;
        /**
         * types and userTimes are ints; like the other int fields they default to 0 until set.
         */
        private int types;
        /**
         * updateRightType and useRightType are Strings taking letter codes as shown in the sample;
         * this class does not restrict them to those values.
         */
        private String updateRightType;
        private String updateTime;
        /**
         * updateUser and updateUsers repeat the int and String split seen for createUser and
         * createUsers.
         */
        private int updateUser;
        private String updateUsers;
        private String useRightType;
        private int userTimes;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public int getChangeFlag() {
            return changeFlag;
        }

        public void setChangeFlag(int changeFlag) {
            this.changeFlag = changeFlag;
        }

        public String getCreateFlag() {
            return createFlag;
        }

        public void setCreateFlag(String createFlag) {
            this.createFlag = createFlag;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public String getCreateUsers() {
            return createUsers;
        }

        public void setCreateUsers(String createUsers) {
            this.createUsers = createUsers;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIsAllFlag() {
            return isAllFlag;
        }

        public void setIsAllFlag(String isAllFlag) {
            this.isAllFlag = isAllFlag;
        }

        public int getIsCheckFlag() {
            return isCheckFlag;
        }

        public void setIsCheckFlag(int isCheckFlag) {
            this.isCheckFlag = isCheckFlag;
        }

        public int getObjectiveScore() {
            return objectiveScore;
        }

        public void setObjectiveScore(int objectiveScore) {
            this.objectiveScore = objectiveScore;
        }

        public String getOpFlag() {
            return opFlag;
        }

        public void setOpFlag(String opFlag) {
            this.opFlag = opFlag;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getPaperIds() {
            return paperIds;
        }

        public void setPaperIds(String paperIds) {
            this.paperIds = paperIds;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getPaperNum() {
            return paperNum;
        }

        public void setPaperNum(String paperNum) {
            this.paperNum = paperNum;
        }

        public int getPaperStatus() {
            return paperStatus;
        }

        public void setPaperStatus(int paperStatus) {
            this.paperStatus = paperStatus;
        }

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getProIds() {
            return proIds;
        }

        public void setProIds(String proIds) {
            this.proIds = proIds;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getReleaseFlag() {
            return releaseFlag;
        }

        public void setReleaseFlag(int releaseFlag) {
            this.releaseFlag = releaseFlag;
        }

        public int getReleasePortal() {
            return releasePortal;
        }

        public void setReleasePortal(int releasePortal) {
            this.releasePortal = releasePortal;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getTextCatalogId() {
            return textCatalogId;
        }

        public void setTextCatalogId(int textCatalogId) {
            this.textCatalogId = textCatalogId;
        }

        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getTypes() {
            return types;
        }

        public void setTypes(int types) {
            this.types = types;
        }

        public String getUpdateRightType() {
            return updateRightType;
        }

        public void setUpdateRightType(String updateRightType) {
            this.updateRightType = updateRightType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateUsers() {
            return updateUsers;
        }

        public void setUpdateUsers(String updateUsers) {
            this.updateUsers = updateUsers;
        }

        public String getUseRightType() {
            return useRightType;
        }

        public void setUseRightType(String useRightType) {
            this.useRightType = useRightType;
        }

        public int getUserTimes() {
            return userTimes;
        }

        public void setUserTimes(int userTimes) {
            this.userTimes = userTimes;
        }
    }
}
