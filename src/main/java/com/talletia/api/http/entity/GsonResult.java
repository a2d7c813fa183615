package com.talletia.api.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson解析帮助类
 * 
 */
public class GsonResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
     * 报文头
     */
    private HttpHead SYS_HEAD;

    /**
     * @return the sYS_HEAD
     */
    public HttpHead getSYS_HEAD() {
        return SYS_HEAD;
    }

    /**
     * @param sYS_HEAD the sYS_HEAD to set
     */
    public void setSYS_HEAD(HttpHead sYS_HEAD) {
        SYS_HEAD = sYS_HEAD;
    }

    /**
     * Gives "" instead of null when the header is missing, but a header whose RET_STATUS is null
     * still returns null.
     */
    public String getRET_STATUS() {
        if (SYS_HEAD != null){
           return SYS_HEAD.getRET_STATUS();
        }else{
            return "";
        }
    }

    /**
     * Only the first RET entry is read. A missing header or a null or empty list gives "", but a
     * null RET_CODE in that entry is returned as null.
     */
    public String getRET_CODE() {
        if (SYS_HEAD != null){
            return (SYS_HEAD.getRET() != null && SYS_HEAD.getRET().size() > 0) ? SYS_HEAD.getRET().get(0).getRET_CODE() : "";
        }else{
            return "";
        }
    }

    /**
     * Same rule as getRET_CODE: the first entry only, with "" for a missing header or list.
     */
    public String getRET_MSG() {
        if (SYS_HEAD != null){
            return (SYS_HEAD.getRET() != null && SYS_HEAD.getRET().size() > 0) ? SYS_HEAD.getRET().get(0).getRET_MSG() : "";
        }else{
            return "";
        }
     
    }
    
    /**
     * 报文体
     */
    private T BODY;

    /**
     * @return the bODY
     */
    public T getBODY() {
        return BODY;
    }

    /**
     * @param bODY the bODY to set
     */
    public void setBODY(T bODY) {
        BODY = bODY;
    }
    
    /**
     * HTTP 报文头帮助类
     */
    class HttpHead{
        
        /**
         * Field names are uppercase to match the JSON keys one for one, so renaming one changes
         * what Gson fills in.
         */
        private String RET_STATUS;

        /**
         * @return the rET_STATUS
         */
        public String getRET_STATUS() {
            return RET_STATUS;
        }

        /**
         * @param rET_STATUS the rET_STATUS to set
         */
        public void setRET_STATUS(String rET_STATUS) {
            RET_STATUS = rET_STATUS;
        }

        private List<Result> RET;

        /**
         * @return the rET
         */
        public List<Result> getRET() {
            return RET;
        }

        /**
         * @param rET the rET to set
         */
        public void setRET(List<Result> rET) {
            RET = rET;
        }
        
        class Result{

            private String RET_CODE;

            private String RET_MSG;
            
            private String SERVICE_CODE;

            /**
             * @return the rET_CODE
             */
            public String getRET_CODE() {
                return RET_CODE;
            }

            /**
             * @param rET_CODE the rET_CODE to set
             */
            public void setRET_CODE(String rET_CODE) {
                RET_CODE = rET_CODE;
            }

            /**
             * @return the rET_MSG
             */
            public String getRET_MSG() {
                return RET_MSG;
            }

            /**
             * @param rET_MSG the rET_MSG to set
             */
            public void setRET_MSG(String rET_MSG) {
                RET_MSG = rET_MSG;
            }

            /**
             * @return the sERVICE_CODE
             */
            public String getSERVICE_CODE() {
                return SERVICE_CODE;
            }

            /**
             * @param sERVICE_CODE the sERVICE_CODE to set
             */
            public void setSERVICE_CODE(String sERVICE_CODE) {
                SERVICE_CODE = sERVICE_CODE;
            }
            
        }
    }
}
