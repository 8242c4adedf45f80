/*
 * Static JSON helpers sharing one Gson instance. fromJson returns null instead of throwing on bad
 * input. toJson passes Strings through untouched. isJson reports whether a string parses.
 */
package com.lorvelia.supreme.sdk.net.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Description: JSON工具类
 */


public abstract class JsonUtil {

    private static Gson mGson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = mGson.fromJson(json, classOfT);
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    public static String toJson(Object object) {
        // An existing String is returned as-is rather than being quoted as a JSON string value.
        if (object instanceof String) {
            return (String) object;
        }
        return mGson.toJson(object);
    }

    public static boolean isJson(String str) {
        try {
            // Null or empty input counts as not JSON.
            if (TextUtils.isEmpty(str)) {
                return false;
            } else {
                JsonParser parser = new JsonParser();
                parser.parse(str);
                return true;
            }
        } catch (JsonParseException e) {
            return false;
        }
    }
}
