/*
 * Holds the pen marks a teacher drew on one picture of a student's answer, as a plain bean with no
 * logic. An answer can carry several pictures, so several rows can point at the same mark.
 * stuImageUrl tells which picture each row is for.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "TEA_CHECK_IMG_INFO".
 * A teacher's pen marks on one image of a student's answer. teaCheckInfoId joins it to its mark.
 */
public class TeaCheckImgInfo {

    private Long id;
    /**
     * A String, while this row's own id is a Long. It matches TeaCheckInfo's String teaCheckInfoId
     * field, not that class's Long id.
     */
    private String teaCheckInfoId;
    private String stuImageUrl;
    /**
     * handWriteImages and handWritePathStr have the same names and types as in TeaCheckInfo, so
     * one picture's values can be copied between the two beans field by field.
     */
    private String handWriteImages;
    private String handWritePathStr;

    public TeaCheckImgInfo() {
    }

    public TeaCheckImgInfo(Long id) {
        this.id = id;
    }

    public TeaCheckImgInfo(Long id, String teaCheckInfoId, String stuImageUrl, String handWriteImages, String handWritePathStr) {
        this.id = id;
        this.teaCheckInfoId = teaCheckInfoId;
        this.stuImageUrl = stuImageUrl;
        this.handWriteImages = handWriteImages;
        this.handWritePathStr = handWritePathStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTeaCheckInfoId() {
        return teaCheckInfoId;
    }

    public void setTeaCheckInfoId(String teaCheckInfoId) {
        this.teaCheckInfoId = teaCheckInfoId;
    }

    public String getStuImageUrl() {
        return stuImageUrl;
    }

    public void setStuImageUrl(String stuImageUrl) {
        this.stuImageUrl = stuImageUrl;
    }

    public String getHandWriteImages() {
        return handWriteImages;
    }

    public void setHandWriteImages(String handWriteImages) {
        this.handWriteImages = handWriteImages;
    }

    public String getHandWritePathStr() {
        return handWritePathStr;
    }

    public void setHandWritePathStr(String handWritePathStr) {
        this.handWritePathStr = handWritePathStr;
    }

}
