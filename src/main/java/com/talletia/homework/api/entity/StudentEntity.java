/*
 * Student record that can travel both through Java serialization and through an Android Parcel.
 * writeToParcel writes nine fields in a fixed order. readToParcel, run by the Parcel constructor
 * that CREATOR calls, reads them back in the same order, so the two lists must be changed
 * together. ratingFloat and praiseLevel are not in that order, so a copy rebuilt from a Parcel has
 * ratingFloat at -1f and praiseLevel null.
 */
package com.talletia.homework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StudentEntity implements Parcelable, Serializable {

    private String key;

    private String userId;
    private String userName;
    private String userImgPath;
    private int testId;
    private int userTestId;
    private int isCorrect;
    private String accuracy;
    /**
     * selected crosses a Parcel as one byte, 0x01 for true and 0x00 for false; on read, any byte
     * other than 0x01 gives false.
     */
    private boolean selected;//是否选中
    /**
     * Public as well as behind accessors. It starts at -1f and keeps that value until
     * setRatingFloat or a direct assignment changes it.
     */
    public float ratingFloat=-1f;
    private String praiseLevel;

    /**
     * No-argument constructor that leaves every field at its default, with ratingFloat at -1f.
     */
    public StudentEntity() {
    }

    public String getPraiseLevel() {
        return praiseLevel;
    }

    public void setPraiseLevel(String praiseLevel) {
        this.praiseLevel = praiseLevel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    /**
     * Fills the fields from the Parcel's current read position; this is the path
     * CREATOR.createFromParcel uses.
     */
    public StudentEntity(Parcel parcel) {
        readToParcel(parcel);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setUserImgPath(String userImgPath) {
        this.userImgPath = userImgPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTestId(int userTestId) {
        this.userTestId = userTestId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getTestId() {
        return testId;
    }

    public String getUserImgPath() {
        return userImgPath;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserTestId() {
        return userTestId;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public String getAccuracy() {
        return accuracy;
    }


    public float getRatingFloat() {
        return ratingFloat;
    }

    public void setRatingFloat(float ratingFloat) {
        this.ratingFloat = ratingFloat;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcelled
        // form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is key, userId, userName, userImgPath, testId, userTestId, isCorrect,
        // accuracy, selected. readToParcel must read in exactly this sequence, or values land in
        // the wrong fields.
        dest.writeString(key);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userImgPath);
        dest.writeInt(testId);
        dest.writeInt(userTestId);
        dest.writeInt(isCorrect);
        dest.writeString(accuracy);
        dest.writeByte(selected ? (byte) 0x01 : (byte) 0x00);
    }

    /**
     * Mirrors writeToParcel. Reading a String where an int was written, or skipping one value,
     * misaligns every field after it.
     */
    public void readToParcel(Parcel parcel) {
        key = parcel.readString();
        userId = parcel.readString();
        userName = parcel.readString();
        userImgPath = parcel.readString();
        testId = parcel.readInt();
        userTestId = parcel.readInt();
        isCorrect = parcel.readInt();
        accuracy = parcel.readString();
        selected = parcel.readByte() == 0x01;
    }

    /**
     * Android's unparcelling looks up this static field by name, so it must stay public static
     * final and keep this name.
     */
    public static final Creator<StudentEntity> CREATOR = new Creator<StudentEntity>() {
        @Override
        public StudentEntity createFromParcel(Parcel source) {
            return new StudentEntity(source);
        }

        @Override
        public StudentEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new StudentEntity[size];
        }
    };

}
