/*
 * Models the result of a picture upload: a success flag, a result message and a nested DataEntity
 * that describes the stored file. Both classes are mutable holders with default constructors, so
 * each field starts as false or null until a setter fills it.
 */
package com.talletia.homework.entity;

public class UpLoadPic {

    private boolean isSuccess;
    private String resultMessage;
    private DataEntity data;

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The doubled "Is" in this name matches the setter setIsSuccess, and callers have to use this
     * exact name.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * This class is static, so it can be created without an UpLoadPic instance; getData returns
     * null until setData has been called.
     */
    public static class DataEntity {

        private String uploadFrom;
        private String fieldName;
        private String fileId;
        private String fileType;

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setUploadFrom(String uploadFrom) {
            this.uploadFrom = uploadFrom;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFileId() {
            return fileId;
        }

        public String getUploadFrom() {
            return uploadFrom;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFieldName() {
            return fieldName;
        }
    }
}
