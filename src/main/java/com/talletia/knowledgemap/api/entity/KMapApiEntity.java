package com.talletia.knowledgemap.api.entity;

/**
 * The server's {DATA, isSuccess, resultMessage} body, as homework's DataEntity reads it.
 */
public class KMapApiEntity<T> {

    private T DATA;
    private T data;
    private String isSuccess;
    private String resultMessage;

    public T getData() {
        return this.DATA != null ? DATA : data;
    }
}
