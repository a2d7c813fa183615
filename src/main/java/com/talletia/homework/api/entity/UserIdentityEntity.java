/*
 * Reply carrying an isSuccess text flag and a UserList that holds one userId.
 */
package com.talletia.homework.api.entity;

public class UserIdentityEntity {
    private String isSuccess;
    private UserList userList;

    public String getIsSuccess() {
        return isSuccess;
    }

    public UserList getUserList() {
        return userList;
    }

    /**
     * UserList is a single object, not a collection.
     */
    public static class UserList {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
