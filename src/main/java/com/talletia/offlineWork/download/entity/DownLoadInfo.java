/*
 * A mutable bean for one resumable download record, with an empty constructor, a constructor for
 * every field, and a getter and setter for each field. It computes nothing itself, so any progress
 * figure has to be worked out by the caller from end and length: for example, end 512 of length
 * 2048 is a quarter done.
 */
package com.talletia.offlineWork.download.entity;

/**
 * Holds one row of down_load_info_table: a resumable download. url is the file id it fetches;
 * the file is savePath/fileName; length is the size expected, end the bytes written so far.
 */
public class DownLoadInfo {

    private Long id;
    private String url;
    private String fileName;
    private String savePath;
    /**
     * All four numeric fields are boxed, so an unset one is null, not 0. Arithmetic that unboxes a
     * null field throws NullPointerException, so check for null first.
     */
    private Long length;
    private Long start;
    private Long end;
    private Integer status;

    public DownLoadInfo() {
    }

    /**
     * The argument order matches the field order, and several neighbouring arguments share a type,
     * so a swap still compiles.
     */
    public DownLoadInfo(Long id, String url, String fileName, String savePath, Long length,
                        Long start, Long end, Integer status) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.savePath = savePath;
        this.length = length;
        this.start = start;
        this.end = end;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public Long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
