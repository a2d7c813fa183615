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

    public T getData() {
        return data;
    }
}
