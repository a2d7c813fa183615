package com.talletia.homework.db.business;

import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.UserDao;
import com.talletia.homework.db.entity.User;

import java.util.List;

/**
 * The users who logged in on this device. A user is kept once, under its userId; saving a user
 * again makes it the most recent one.
 */
public class DBCore {

    private static UserDao userDao() {
        return WorkDBManager.newSession().getUserDao();
    }

    /** All users, the earliest saved first. */
    public static List<User> queryAllUser() {
        return userDao().queryBuilder().orderRaw("rowid ASC").list();
    }

    /** All users, the latest saved first. */
    public static List<User> queryAllUserDesc() {
        return userDao().queryBuilder().orderRaw("rowid DESC").list();
    }

    public static void deleteUser(User user) {
        userDao().delete(user);
    }

    /** Inserts the user, or replaces the row of the same userId (which then counts as the latest). */
    public static void saveOrUpdateUser(User user) {
        userDao().insertOrReplace(user);
    }

    public static boolean isUserExisted(String userId) {
        return userDao().load(userId) != null;
    }
}
