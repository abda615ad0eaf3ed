package com.mb.cargomatch.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 相关操作
 */
public final class JsonUtils {

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private JsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 将 json 转换成 类型为 clazz 的 java对象
     *
     * @param json  json数据
     * @param clazz JavaBean 的Class
     * @return 转换后的对象 解析失败时返回 null
     */
    public static <T> T fromRequest(String json, Class<T> clazz) {
        // Malformed JSON returns null instead of throwing, because Gson's syntax errors are
        // JsonParseExceptions. A null json string also yields null.
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 将 json 转换成 类型为 type 的 java对象
     *
     * @param json json数据
     * @param type Type 包含了泛型的类型
     * @return 转换后的对象 解析失败时返回 null
     */
    public static <T> T fromRequest(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object javabean) {
        return new Gson().toJson(javabean);
    }

    public static JSONObject toJSONObject(Object javabean) {
        String json = toJson(javabean);
        return toJSONObject(json);
    }

    /**
     * Returns null when the text is not a valid JSON object.
     */
    public static JSONObject toJSONObject(String toJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(toJson);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    /**
     * Any failure, including a null argument, yields null.
     */
    public static JsonObject toJsonObject(JSONObject jsonObject) {
        JsonObject topObject;
        try {
            topObject = fromRequest(jsonObject.toString(), JsonObject.class);
        } catch (Exception e) {
            return null;
        }
        return topObject;
    }
}
