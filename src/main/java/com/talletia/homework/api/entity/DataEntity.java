package com.talletia.homework.api.entity;

/**
 * Wraps a typed result with success flag, message and message key text.
 */
public class DataEntity<T> {


    private T DATA;
    private T data;
    /**
     * 标示查询结果是否正确返回
     */
    private String isSuccess;
    /**
     * 标示查询错误原因
     */
    private String resultMessage;

    private String resultMessageKey;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * DATA wins when non-null; otherwise data is returned, so with DATA null and data holding a
     * list, the list comes back, and both null gives null.
     */
    public T getData() {
        return this.DATA != null ? DATA : data;
    }

    /**
     * Writes only DATA, so after setData(x) with non-null x getData returns x; setData(null) lets
     * getData fall back to data.
     */
    public void setData(T DATA) {
        this.DATA = DATA;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }


}
