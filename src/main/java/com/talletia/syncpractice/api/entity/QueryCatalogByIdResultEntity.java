/*
 * Holds a catalog result as a status-and-message header plus a list of catalog entries; each entry
 * is a plain set of fields with a setter and getter and no validation.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

public class QueryCatalogByIdResultEntity {

    private String resultMessageKey ;
    public void setResultMessageKey(String resultMessageKey){
        this.resultMessageKey = resultMessageKey ;
    }
    public String getResultMessageKey(){
        return this.resultMessageKey ;
    }
    /**
     * Stores and returns the caller's list reference unchanged; null until set.
     */
    private List<QueryCatalogByIdResultData> data ;
    public void setData(List<QueryCatalogByIdResultData> data){
        this.data = data ;
    }
    public List<QueryCatalogByIdResultData> getData(){
        return this.data ;
    }
    /**
     * String-valued, so checks compare text and must handle null.
     */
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
     * Inner non-static class: each entry needs an existing QueryCatalogByIdResultEntity to be
     * created from, as entity.new QueryCatalogByIdResultData().
     */
    public class QueryCatalogByIdResultData {
        private String catalogName ;
        public void setCatalogName(String catalogName){
            this.catalogName = catalogName ;
        }
        public String getCatalogName(){
            return this.catalogName ;
        }
        /**
         * Only stored; the class does not sort data by it, so any ordering must be applied by the
         * caller.
         */
        private int orderBy ;
        public void setOrderBy(int orderBy){
            this.orderBy = orderBy ;
        }
        public int getOrderBy(){
            return this.orderBy ;
        }
        /**
         * A String, while id below is an int; the two identifiers are separate fields and neither
         * is derived from the other here.
         */
        private String catalogId ;
        public void setCatalogId(String catalogId){
            this.catalogId = catalogId ;
        }
        public String getCatalogId(){
            return this.catalogId ;
        }
        private int textId ;
        public void setTextId(int textId){
            this.textId = textId ;
        }
        public int getTextId(){
            return this.textId ;
        }
        private int id ;
        public void setId(int id){
            this.id = id ;
        }
        public int getId(){
            return this.id ;
        }
        /**
         * Held as a String although id is an int; comparing them needs a conversion, e.g.
         * String.valueOf(12) equals "12".
         */
        private String parentId ;
        public void setParentId(String parentId){
            this.parentId = parentId ;
        }
        public String getParentId(){
            return this.parentId ;
        }
        private int levelNum ;
        public void setLevelNum(int levelNum){
            this.levelNum = levelNum ;
        }
        public int getLevelNum(){
            return this.levelNum ;
        }

        /**
         * Null until set, unlike the int fields above, which read 0.
         */
        private String publicStatus;

        public void setPublicStatus(String publicStatus) {
            this.publicStatus = publicStatus;
        }

        public String getPublicStatus() {
            return publicStatus;
        }
    }

}
