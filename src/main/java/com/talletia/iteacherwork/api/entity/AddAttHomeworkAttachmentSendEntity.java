package com.talletia.iteacherwork.api.entity;

/**
 * One file of task__addAttachmentHomework's attachments, by its id on the file server.
 */
public class AddAttHomeworkAttachmentSendEntity {
    private String fileId;
    private String fileName;
    private String fileType;
    private String fileSize;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
