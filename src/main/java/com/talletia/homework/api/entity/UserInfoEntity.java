/*
 * Reply with isSuccess and resultMessageKey as text, and the user's details in the nested
 * UserInfo. All values are read through getters only.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;

public class UserInfoEntity {
    private String isSuccess;
    private String resultMessageKey;
    /**
     * The field is spelled userinfo in lower case, so its getter is getUserinfo.
     */
    private UserInfo userinfo;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    /**
     * UserInfo is Serializable while the outer reply is not, so the user record can be stored or
     * passed on by itself without the wrapper.
     */
    public static class UserInfo implements Serializable {
        private String userId;
        private String userName;
        private String nickname;
        private String userNumber;
        private String password;
        private String groupName;
        private String className;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public String getPassword() {
            return password;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getClassName() {
            return className;
        }
    }
}
