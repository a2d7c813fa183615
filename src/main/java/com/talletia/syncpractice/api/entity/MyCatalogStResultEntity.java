/*
 * Holds a list of user-id and average-accuracy records together with int counters, a double
 * average and String status fields, all as plain mutable fields reached through getters and
 * setters with no logic linking them.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

public class MyCatalogStResultEntity {

    /**
     * Some fields are declared after the accessors that use them, which Java allows; ints here
     * default to 0 and doubles to 0.0 when unset.
     */
    private int isNoStudy;

    public int getStudyStu() {
        return studyStu;
    }

    public void setStudyStu(int studyStu) {
        this.studyStu = studyStu;
    }

    private int studyStu;


    public int getIsNoStudy() {
        return isNoStudy;
    }

    public void setIsNoStudy(int isNoStudy) {
        this.isNoStudy = isNoStudy;
    }




    private String resultMessageKey ;

    public void setResultMessageKey(String resultMessageKey){
        this.resultMessageKey = resultMessageKey ;
    }
    public String getResultMessageKey(){
        return this.resultMessageKey ;
    }

    private String isSuccess ;

    public void setIsSuccess(String isSuccess){
        this.isSuccess = isSuccess ;
    }
    public String getIsSuccess(){
        return this.isSuccess ;
    }

    private String resultMessage ;

    public void setResultMessage(String resultMessage){
        this.resultMessage = resultMessage ;
    }
    public String getResultMessage(){
        return this.resultMessage ;
    }

    /**
     * Named DATA in capitals, with accessors getDATA and setDATA; the caller's list is stored and
     * returned by reference.
     */
    private List<MyCatalogStResultDATA> DATA ;

    public void setDATA(List<MyCatalogStResultDATA> DATA){
        this.DATA = DATA ;
    }
    public List<MyCatalogStResultDATA> getDATA(){
        return this.DATA ;
    }

    private int stuCount ;

    public void setStuCount(int stuCount){
        this.stuCount = stuCount ;
    }
    public int getStuCount(){
        return this.stuCount ;
    }


    public double getMyAvg() {
        return myAvg;
    }

    public void setMyAvg(double myAvg) {
        this.myAvg = myAvg;
    }

    private double myAvg;

    /**
     * Static, so records can be created without an outer instance; nothing checks avgAccuracy
     * against any range.
     */
    public static class MyCatalogStResultDATA {

        private double avgAccuracy ;

        public double getAvgAccuracy() {
            return avgAccuracy;
        }

        public void setAvgAccuracy(double avgAccuracy) {
            this.avgAccuracy = avgAccuracy;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String userId ;

    }

}
