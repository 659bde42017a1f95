package com.service.cmsh.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * A JSON array as a list of clazz; "" or "null" give null.
     */
    public static <T> List<T> jsonStr2List(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * A JSON object as clazz; "" or "null" give null.
     */
    public static <T> T jsonStr2Obj(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
