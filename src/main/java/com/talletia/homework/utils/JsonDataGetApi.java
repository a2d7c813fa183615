/*
 * Parses a JSON string with Gson into the runtime class of a sample object, which only supplies
 * the target type.
 */
package com.talletia.homework.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonDataGetApi {

    public static  <T> T getObject(String data, T t) throws Exception {
        Gson gson = new GsonBuilder().create();
        T bean = (T) gson.fromJson(data, t.getClass());
        return bean;
    }

}
