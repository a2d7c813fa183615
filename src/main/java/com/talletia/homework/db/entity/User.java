/*
 * Keeps the account details of a user who signed in on this device as a plain bean with no logic.
 * savePwd is a primitive boolean, so it is false for a User built with the no-argument or
 * one-argument constructor. Every String field in such a User stays null.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "USER".
 * A user who logged in on this device, for the login screen's list.
 */
public class User {

    /**
     * The key of the row, and the only field the one-argument constructor sets.
     */
    private String userId;
    private String userName;
    /**
     * Kept as the String passed in, since nothing here transforms it. The savePwd flag is a
     * separate field beside it.
     */
    private String passWord;
    private String userImgPath;
    /**
     * partId, termyearId and stageid are ids held as Strings, and none of them is checked here.
     */
    private String partId;
    private String termyearId;
    private String stageid;
    /**
     * A primitive, so it is never null and defaults to false. Its getter is named isSavePwd,
     * following the boolean bean naming rule.
     */
    private boolean savePwd;

    public User() {
    }

    public User(String userId) {
        this.userId = userId;
    }

    public User(String userId, String userName, String passWord, String userImgPath, String partId, String termyearId, String stageid, boolean savePwd) {
        this.userId = userId;
        this.userName = userName;
        this.passWord = passWord;
        this.userImgPath = userImgPath;
        this.partId = partId;
        this.termyearId = termyearId;
        this.stageid = stageid;
        this.savePwd = savePwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getUserImgPath() {
        return userImgPath;
    }

    public void setUserImgPath(String userImgPath) {
        this.userImgPath = userImgPath;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getTermyearId() {
        return termyearId;
    }

    public void setTermyearId(String termyearId) {
        this.termyearId = termyearId;
    }

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public boolean isSavePwd() {
        return savePwd;
    }

    public void setSavePwd(boolean savePwd) {
        this.savePwd = savePwd;
    }

}
