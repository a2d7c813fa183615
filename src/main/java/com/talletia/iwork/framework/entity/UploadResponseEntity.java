/*
 * Read-only reply for an upload. The top-level isSuccess and resultMessage tell whether the upload
 * worked, and data carries the stored file's id.
 */
package com.talletia.iwork.framework.entity;

/**
 * 文件上传的应答：{isSuccess, resultMessage, data:{fileId, fieldName}}
 */
public class UploadResponseEntity {

    /**
     * A real boolean here, unlike the text isSuccess fields of the other replies.
     */
    private boolean isSuccess;

    private String resultMessage;

    /**
     * Null when the reply has no data, as can happen on failure, so check it before calling
     * getFileId.
     */
    private UploadResponseData data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public UploadResponseData getData() {
        return data;
    }

    public static class UploadResponseData {

        /** 服务器上的文件 id */
        private String fileId;

        /** 上传时的表单字段名 */
        private String fieldName;

        /**
         * A second resultMessage inside data, separate from the top-level one; this is the only
         * field with a setter.
         */
        private String resultMessage;

        public String getFileId() {
            return fileId;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }
    }
}
