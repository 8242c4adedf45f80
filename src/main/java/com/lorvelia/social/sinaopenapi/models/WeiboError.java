/*
 * Parses a Weibo API error body into error, error_code and request.
 */
package com.lorvelia.social.sinaopenapi.models;

import org.json.JSONObject;

/**
 * 微博接口的错误结果；解析不了时原文作为 error
 */
public class WeiboError {
    public String error;
    public String errorCode;
    public String request;

    public static WeiboError parse(String json) {
        WeiboError e = new WeiboError();
        try {
            JSONObject o = new JSONObject(json);
            e.error = o.optString("error");
            e.errorCode = o.optString("error_code");
            e.request = o.optString("request");
        } catch (Exception ex) {
            // Non-JSON input leaves errorCode and request null and keeps the raw text as error.
            e.error = json;
        }
        return e;
    }

    @Override
    public String toString() {
        // Code "100" with error "bad" yields error_code: 100, error: bad; with no code only the
        // error text.
        return errorCode == null || errorCode.length() == 0 ? error : "error_code: " + errorCode + ", error: " + error;
    }
}
