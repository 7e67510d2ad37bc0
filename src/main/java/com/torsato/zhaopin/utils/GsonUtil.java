package com.torsato.zhaopin.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {
    /**
     * 對象轉換成json
     *
     * @param obj Value to be converted
     */
    public static String toJsonSimple(Object obj) {
        // Default Gson writes every non-static, non-transient field and leaves out fields that are
        // null.
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * json轉換成對象
     *
     * @param obj  The class of obj
     * @param json json string
     */
    public static <T> T fromJsonSimple(Class<T> obj, String json) {
        json.replaceAll("null", "");
        Gson gson = new Gson();
        return gson.fromJson(json, obj);
    }


    /**
     * 只序列化带@Expose注解的字段
     */
    public static String toJson(Object obj) {
        //进行json序列化
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // Fields without @Expose are left out of the output, even when they hold a value.
        return gson.toJson(obj);
    }

    public static Object fromJson(String json, Class objClass) {
        // The same filter applies when parsing, so fields without @Expose keep their default
        // values.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.fromJson(json, objClass);
    }
}
