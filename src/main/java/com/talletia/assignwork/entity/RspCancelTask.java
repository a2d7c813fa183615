/*
 * Response object for a cancel-task call. It is split into a SYS_HEAD holding a status string and
 * a list of return entries (message, code, service code), and a BODY holding a success flag,
 * result message, message key and class id. Both parts and every nested field stay null or false
 * until set. The nested classes are static, so they can be created without an outer instance.
 */
package com.talletia.assignwork.entity;

import java.util.List;

public class RspCancelTask {

    /**
     * A caller must null-check getSYS_HEAD() and getBODY() before reading nested values, since
     * nothing here creates them.
     */
    private SYSHEADEntity SYS_HEAD;
    private BODYEntity BODY;

    public void setSYS_HEAD(SYSHEADEntity SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    public void setBODY(BODYEntity BODY) {
        this.BODY = BODY;
    }

    public SYSHEADEntity getSYS_HEAD() {
        return SYS_HEAD;
    }

    public BODYEntity getBODY() {
        return BODY;
    }

    /**
     * RET is a list, so one header can carry several return entries, or none if the list is null
     * or empty.
     */
    public static class SYSHEADEntity {

        private String RET_STATUS;
        private List<RETEntity> RET;

        public void setRET_STATUS(String RET_STATUS) {
            this.RET_STATUS = RET_STATUS;
        }

        public void setRET(List<RETEntity> RET) {
            this.RET = RET;
        }

        public String getRET_STATUS() {
            return RET_STATUS;
        }

        public List<RETEntity> getRET() {
            return RET;
        }

        /**
         * A single return entry; all three values are plain strings with no parsing or validation.
         */
        public static class RETEntity {

            private String RET_MSG;
            private String RET_CODE;
            private String SERVICE_CODE;

            public void setRET_MSG(String RET_MSG) {
                this.RET_MSG = RET_MSG;
            }

            public void setRET_CODE(String RET_CODE) {
                this.RET_CODE = RET_CODE;
            }

            public void setSERVICE_CODE(String SERVICE_CODE) {
                this.SERVICE_CODE = SERVICE_CODE;
            }

            public String getRET_MSG() {
                return RET_MSG;
            }

            public String getRET_CODE() {
                return RET_CODE;
            }

            public String getSERVICE_CODE() {
                return SERVICE_CODE;
            }
        }
    }

    /**
     * The success flag uses getIsSuccess and setIsSuccess rather than an is-prefixed getter, and
     * reads false until set.
     */
    public static class BODYEntity {

        private String resultMessageKey;
        private boolean isSuccess;
        private String resultMessage;
        /**
         * classId appears only in this cancel response; the delete response body has no such
         * field.
         */
        private String classId;

        public void setResultMessageKey(String resultMessageKey) {
            this.resultMessageKey = resultMessageKey;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        public String getResultMessageKey() {
            return resultMessageKey;
        }

        public boolean getIsSuccess() {
            return isSuccess;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }
}
