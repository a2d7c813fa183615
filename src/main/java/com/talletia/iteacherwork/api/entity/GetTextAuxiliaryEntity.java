/*
 * Holds a status response plus a list of TextAuxiliary records as plain mutable state. Setters
 * store values as given and getters return them unchanged, with no validation or derivation.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

public class GetTextAuxiliaryEntity {

    private String resultMessageKey;
    private String resultMessage;
    private String isSuccess;
    /**
     * Declared public, so code may read or replace the list directly; the accessors below use this
     * same field, so both routes see one shared reference.
     */
    public List<TextAuxiliary> textAuxiliary;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<TextAuxiliary> getTextAuxiliary() {
        return textAuxiliary;
    }

    public void setTextAuxiliary(List<TextAuxiliary> textAuxiliary) {
        this.textAuxiliary = textAuxiliary;
    }

    public static class TextAuxiliary {

        private String publishState;
        private String textAuxName;
        /**
         * textId is an int here but a String in the other entities' records, so matching them
         * needs conversion, for example String.valueOf(12) gives "12". That conversion never
         * equals a padded String such as "012".
         */
        private int textId;
        private String createTime;
        private int textAuxiliaryId;
        private String createUser;

        public String getPublishState() {
            return publishState;
        }

        public void setPublishState(String publishState) {
            this.publishState = publishState;
        }

        public String getTextAuxName() {
            return textAuxName;
        }

        public void setTextAuxName(String textAuxName) {
            this.textAuxName = textAuxName;
        }

        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTextAuxiliaryId() {
            return textAuxiliaryId;
        }

        public void setTextAuxiliaryId(int textAuxiliaryId) {
            this.textAuxiliaryId = textAuxiliaryId;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }
    }
}
