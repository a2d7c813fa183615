/*
 * Read-only message content: a text type plus the related homework id, which is 0 when absent.
 */
package com.talletia.iwork.api.entity;

/**
 * 推送消息的内容 (透传 "text##json" 里的 json)：消息类型与相关的作业。
 */
public class MessageEntity {

    private String msgType;

    private int homeworkId;

    public String getMsgType() {
        return msgType;
    }

    public int getHomeworkId() {
        return homeworkId;
    }
}
