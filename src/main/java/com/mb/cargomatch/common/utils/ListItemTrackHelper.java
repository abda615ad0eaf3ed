/*
 * Merges tracking data held as JSON strings, org.json objects and maps. Builder parses a starting
 * JSON string and collects appended values, dropping empty keys, nulls and empty strings, and
 * build serializes the result. appendJson2String does this in one step. The other methods copy
 * JSON or map entries into a map, or cut filter info down to five fixed keys.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public enum ListItemTrackHelper {
    INSTANCE;

    /**
     * These are the keys kept by extractFilterInfo(Map). A key whose value is missing or null is
     * left out, because org.json put with null removes the entry.
     */
    private final String[] mFilterInfoKeys = new String[]{
            "startList",
            "endList",
            "orderBy",
            "truckLength",
            "truckType",
    };

    public Builder getBuilder(String filterInfo) {
        return new Builder(filterInfo);
    }

    /**
     * 将JSON拼接到其他JSON上
     *
     * @param originJsonString 原始JSON String
     * @param other            要合并的其他JSON
     * @return 合并后的JSON String
     */
    public String appendJson2String(String originJsonString, JSONObject other) {
        return new Builder(originJsonString).append(other).build();
    }

    public void appendMap2Map(Map<String, Object> map, Map<String, Object> other) {
        // Nothing is copied when either map is null or empty, including an empty target. Otherwise
        // entries of other overwrite equal keys in map.
        if (map == null || map.isEmpty() || other == null || other.isEmpty()) {
            return;
        }
        Set<String> keys = other.keySet();
        for (String key : keys) {
            map.put(key, other.get(key));
        }
    }

    /**
     * 将String转为Map操作，主要用在解析被拼接的JSON String上
     *
     * @param map
     * @param jsonString
     */
    public void appendJson2Map(Map map, String jsonString) {
        // Values are stored as org.json returns them, so nested values stay JSONObject or
        // JSONArray. Unparseable text leaves the map unchanged, since parsing fails before any
        // put.
        if (TextUtils.isEmpty(jsonString)) return;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIterator = jsonObject.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Map<String, Object> buildMapFromString(String jsonString) {
        Map<String, Object> map = new HashMap<>();
        appendJson2Map(map, jsonString);
        return map;
    }

    public String extractFilterInfo(Map<String, Object> mExtraTrackingInfo) {
        JSONObject jsonObject = new JSONObject();
        // A null map throws inside the try and is caught, which returns {} or whatever keys were
        // put before the failure.
        try {
            for (String key : mFilterInfoKeys) {
                jsonObject.put(key, mExtraTrackingInfo.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Returns null for empty or unparseable text. Otherwise it returns a new object with only the
     * five filter keys, missing ones omitted.
     */
    public String extractFilterInfo(String filterInfoString) {
        if (TextUtils.isEmpty(filterInfoString)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject infoObject = new JSONObject(filterInfoString);
            jsonObject.put("startList", infoObject.opt("startList"));
            jsonObject.put("endList", infoObject.opt("endList"));
            jsonObject.put("truckLength", infoObject.opt("truckLength"));
            jsonObject.put("orderBy", infoObject.opt("orderBy"));
            jsonObject.put("truckType", infoObject.opt("truckType"));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public class Builder {

        public JSONObject mData = new JSONObject();

        /**
         * Empty or invalid text leaves mData as an empty object, so the builder is still usable.
         */
        public Builder(String jsonString) {
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    mData = new JSONObject(jsonString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Empty keys, null values and empty strings are skipped. JSONObject.NULL and other objects
         * are stored, replacing any earlier value for the key.
         */
        public Builder append(String key, Object value) {
            if (TextUtils.isEmpty(key) || value == null) {
                return this;
            }
            if (value instanceof String) {
                if (TextUtils.isEmpty((String) value)) {
                    return this;
                }
            }
            try {
                mData.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder append(Map<String, ?> map) {
            if (map == null) {
                return this;
            }
            append(new JSONObject(map));
            return this;
        }

        /**
         * Nests the whole map as one object under key, without the per-entry filtering of the
         * other appends; an empty map still adds {}.
         */
        public Builder append(String key, Map<String, ?> other) {
            if (TextUtils.isEmpty(key) || other == null) {
                return this;
            }
            try {
                mData.put(key, new JSONObject(other));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Each entry goes through append(key, value), so merged values obey the same filters.
         * Example: a builder from {"a":1,"b":"x"} appended with {"b":"y","c":""} builds
         * {"a":1,"b":"y"}.
         */
        public Builder append(JSONObject other) {
            if (other == null) {
                return this;
            }

            Iterator<String> keyIterator = other.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                append(key, other.opt(key));
            }
            return this;
        }

        public String build() {
            return mData.toString();
        }
    }
}
