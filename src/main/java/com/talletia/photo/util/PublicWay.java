/*
 * Holds app-wide static state: a shared list of activities and one integer, reached through a
 * getter and setter.
 */
package com.talletia.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

    // 保存Activity的容器
    public static List<Activity> activityList = new ArrayList<Activity>();
    private static int num;

    public static int getNum() {
        return num;
    }

    public static void setNum(int num) {
        PublicWay.num = num;
    }
}
