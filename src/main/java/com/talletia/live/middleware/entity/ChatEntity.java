/*
 * Holds one chat message: the sender's name, the sender's avatar URL, a type code and the message
 * text. It overrides the parent's accessors so that they read and write this class's own fields.
 * Equality and hashing use only the type, the sender name and the text, so two messages that
 * differ only in avatar URL compare equal.
 */
package com.talletia.live.middleware.entity;

import com.tencent.qcloud.xiaozhibo.im.TCChatEntity;

public class ChatEntity extends TCChatEntity {

    private String grpSendName;     //发送者名称
    private String userHeadImgUrl;  //发送者圖片URL
    private int type;
    private String context;

    @Override
    public String getSenderName() {
        return grpSendName;
    }

    @Override
    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getUserHeadImgUrl() {
        return userHeadImgUrl;
    }

    public void setUserHeadImgUrl(String userHeadImgUrl) {
        this.userHeadImgUrl = userHeadImgUrl;
    }

    @Override
    public String getContext() {
        return context;
    }

    @Override
    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets subclasses compare equal to this class when the fields match.
        if (!(o instanceof ChatEntity)) {
            return false;
        }

        ChatEntity that = (ChatEntity) o;

        if (getType() != that.getType()) {
            return false;
        }
        // Null-safe comparison: two null sender names count as equal.
        if (grpSendName != null ? !grpSendName.equals(that.grpSendName) : that.grpSendName != null) {
            return false;
        }
        return getContext() != null ? getContext().equals(that.getContext()) : that.getContext() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping hashCode consistent with it;
        // userHeadImgUrl is left out of both.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
