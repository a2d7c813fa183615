/*
 * Turns objects into JSON text and back through the single Gson instance that GsonUtils hands out.
 */
package com.talletia.iwork.framework.utils;

import com.talletia.api.utils.GsonUtils;

/**
 * 对象与 json 串互转
 */
public class JsonUtil {

    public static String object2Json(Object object) {
        return GsonUtils.getInstance().toJson(object);
    }

    public static <T> T json2Object(String json, Class<T> clazz) {
        return GsonUtils.getInstance().fromJson(json, clazz);
    }
}
