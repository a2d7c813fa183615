package com.talletia.assignwork.entity;

import java.io.Serializable;

/**
 * A file chosen for an attachment homework: fileType 31 is a bank resource, 32 a local file uploaded, 33 a photo; fileId is its id on the file server, empty until uploaded.
 */
public class AttachBankFile implements Serializable {
    private String fileId;
    private String fileName;
    private int fileType;
    private int fileSize;
    private String objId;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
