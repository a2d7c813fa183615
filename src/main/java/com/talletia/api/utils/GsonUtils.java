/*
 * Wraps one shared Gson instance for turning objects into JSON strings and back, through both
 * instance methods and static helpers.
 */
package com.talletia.api.utils;

import com.google.gson.Gson;

/**
 * GSon的解析类
 */
public class GsonUtils {
    private static volatile Gson mGson;

    /**
     * Double-checked locking on the class with a volatile field creates the instance once, even
     * when several threads call this first.
     */
    public static final Gson getInstance() {
        if (mGson == null) {
            synchronized (GsonUtils.class) {
                if (mGson == null) {
                    mGson = new Gson();
                }
            }
        }
        return mGson;
    }

    public <T> T toObj(String json, Class<T> clazz) {
        return getInstance().fromJson(json, clazz);
    }

    public String toJson(Object obj) {
        return getInstance().toJson(obj);
    }

    /**
     * 以JSON的方式返回一个字符串对象，该方法可将一组数组以JSON返回
     */
    public static String convertObjectToString(Object ob) {
        String result = "";
        // A null object gives an empty string instead of JSON.
        if (ob != null) {

            if (null == mGson) {
                mGson = new Gson();
            }
            result = mGson.toJson(ob);
        }
        return result;
    }

    public static <T> T stringToObject(Class<T> object, String jsonStr) {
        Object obj;
        if (null == mGson) {
            mGson = new Gson();
        }
        obj = mGson.fromJson(jsonStr, object);
        return (T) obj;
    }
}
