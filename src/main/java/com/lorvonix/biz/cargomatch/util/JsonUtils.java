package com.lorvonix.biz.cargomatch.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc json转换工具类（依赖：Gson，包含Gson转换和org转换）
 */

public final class JsonUtils {

    /**
     * Blocks instantiation, including through reflection.
     */
    private JsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 解析json数据
     *
     * @param <T>        泛型T
     * @param jsonString json数据
     * @param cls        clazz
     * @return T
     */
    public static <T> T fromRequest(String jsonString, Class<T> cls) {
        // Malformed JSON returns null rather than throwing. Gson also returns null for null or
        // empty input.
        T t = null;
        try {
            // A new default Gson is built on each call, so no custom adapters apply.
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, cls);
        } catch (JsonParseException e) {
            return null;
        }
        return t;
    }

    /**
     * Use this overload for generic targets such as a list type built with TypeToken.
     */
    public static <T> T fromRequest(String jsonString, Type cls) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, cls);
        } catch (JsonParseException e) {
            return null;
        }
        return t;
    }

    /**
     * 转换为json字符串
     *
     * @param object object
     * @return 返回 json字符串
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * @param object object
     * @return 返回 JSONObject
     */
    public static JSONObject toJSONObject(Object object) {
        return toJSONObject(toJson(object));
    }

    /**
     * @param s s
     * @return 返回 JSONObject
     */
    public static JSONObject toJSONObject(String s) {
        // Text that does not parse as a JSON object returns null, and the error is dropped. An
        // object that serialises to an array or primitive therefore gives null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
