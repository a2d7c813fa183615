package com.talletia.homework.api.entity;

/**
 * A BODY of the form {isSuccess, data}.
 */
public class BodyEntity<T> {
    private boolean isSuccess;
    private T data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
