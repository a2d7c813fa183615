/*
 * Holds one user's last subject and catalog choice as a plain bean with no logic. The one-argument
 * constructor sets only userId and leaves the other three fields null.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "CHAPTER_RECORD".
 * The subject and catalog a student last chose in the all-homework list, one row per user.
 */
public class ChapterRecord {

    /**
     * Names the user the row belongs to. It is the only value the no-argument constructor leaves
     * null that the one-argument constructor fills.
     */
    private String userId;
    /**
     * An Integer, not an int, so an unset position reads as null rather than as 0.
     */
    private Integer grouppos;
    private String specificsubject;
    private String subjectname;

    public ChapterRecord() {
    }

    public ChapterRecord(String userId) {
        this.userId = userId;
    }

    public ChapterRecord(String userId, Integer grouppos, String specificsubject, String subjectname) {
        this.userId = userId;
        this.grouppos = grouppos;
        this.specificsubject = specificsubject;
        this.subjectname = subjectname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getGrouppos() {
        return grouppos;
    }

    public void setGrouppos(Integer grouppos) {
        this.grouppos = grouppos;
    }

    public String getSpecificsubject() {
        return specificsubject;
    }

    public void setSpecificsubject(String specificsubject) {
        this.specificsubject = specificsubject;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

}
