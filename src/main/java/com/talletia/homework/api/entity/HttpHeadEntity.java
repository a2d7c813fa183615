package com.talletia.homework.api.entity;

/**
 * The BODY of most homework answers: isSuccess, resultMessage ("SUCCESS" when it worked) and data.
 */
public class HttpHeadEntity<T> {
    private boolean isSuccess;
    private String resultMessage;
    public T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
