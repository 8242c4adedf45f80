/*
 * Base for requests to the Java API: the host comes from the SDK support's JAVA_HOST_HTTP, headers
 * from attachHeader, and the path and params from the subclass's fields. Outgoing params are
 * wrapped under "args" with the public JSON under "pubArgs". Replies are unwrapped from their
 * "result" field, with the code and message each taken from the first of several field names
 * present.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.annotation.Ignore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * java接口
 **/
public abstract class TBaseJavaRequest extends AbstractReqParams {

    @Ignore protected Map<String,Object> maps;
    @Ignore protected String path;

    @Override
    public Map<String, Object> getReqParams() {
        // Created on first use, so the caller always gets a map it can add to.
        if (maps == null) {
            maps = new HashMap<>();
        }
        return maps;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getHost() {
        return TSDKHttpEngine.getTSDKSupport().JAVA_HOST_HTTP();
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is filled on each call, so changes to a returned map do not carry over.
        Map<String, String> header = new HashMap<>();
        TSDKHttpEngine.getTSDKSupport().attachHeader(header);
        return header;
    }

    //封装参数成我们需要的框架格式
    @Override public Map<String, Object> packParams(Map<String, Object> params) {
        // The caller's map is changed too, since pubArgs is put into it; e.g. {"uid":1} becomes
        // {"args":{"uid":1,"pubArgs":...}}.
        Map<String, Object> parent = new HashMap<>();
        params.put("pubArgs", TSDKHttpEngine.getTSDKSupport().getPublicJson());
        parent.put("args", params);
        return parent;
    }

    @Override public String depackParams(String json) throws JSONException {
        // {"result":{"a":1}} gives "{"a":1}", {"result":"ok"} gives "ok", and a missing or null
        // result returns the input text unchanged.
        JSONObject jObj = new JSONObject(json);
        JSONObject Rjson = jObj.optJSONObject("result");
        if (Rjson != null && (!jObj.isNull("result"))) {//result是json
            json = Rjson.toString();
        }

        if (Rjson == null && (!jObj.isNull("result"))) {//result不是json对象
            json = jObj.optString("result");
        }
        return json;
    }

    @Override public String depackArrayParams(String json) throws JSONException {
        // A result object with a non-null "rows" gives that value's text, a result object without
        // it gives the object, a result array gives the array text, otherwise the input is
        // returned as is.
        JSONObject jObj = new JSONObject(json);
        JSONObject Rjson = jObj.optJSONObject("result");
        if ((!jObj.isNull("result")) && Rjson != null) {//result是json
            if (!Rjson.isNull("rows")) {
                json = Rjson.getString("rows");
            } else {
                json = Rjson.toString();
            }
        } else {
            JSONArray Rjsons = jObj.optJSONArray("result");

            if (Rjsons != null) {
                json = Rjsons.toString();
            }
        }

        return json;
    }

    @Override
    public Integer depackCode(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        // The first present, non-null field wins in the order errorCode, success, status, code;
        // getInt throws JSONException if none is present or the value is not numeric.
        int status = 0;
        if (!jObj.isNull("errorCode"))
            status = jObj.getInt("errorCode");
        else if (!jObj.isNull("success"))
            status = jObj.getInt("success");
        else if (!jObj.isNull("status"))
            status = jObj.getInt("status");
        else {
            status = jObj.getInt("code");
        }
        return status;
    }

    @Override
    public String depackErrorMsg(String json) throws JSONException {
        // Returns the first non-empty value of result, data, errorMsg, message or error, or ""
        // when none has one.
        JSONObject jobj = new JSONObject(json);
        String errorMsg = "";
        if (TextUtils.isEmpty(errorMsg) && !jobj.isNull("result")) {
            errorMsg = jobj.optString("result");
        }
        if (TextUtils.isEmpty(errorMsg) && !jobj.isNull("data")) {
            errorMsg = jobj.optString("data");
        }
        if (TextUtils.isEmpty(errorMsg) && !jobj.isNull("errorMsg")) {
            errorMsg = jobj.optString("errorMsg");
        }

        if (TextUtils.isEmpty(errorMsg) && !jobj.isNull("message")) {
            errorMsg = jobj.optString("message");
        }

        if (TextUtils.isEmpty(errorMsg) && !jobj.isNull("error")) {
            errorMsg = jobj.optString("error");
        }
        return errorMsg;
    }

    @Override public int depackArrayTotalParams(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        // total is looked up inside a result object when there is one, otherwise at the top level;
        // 0 when absent.
        JSONObject obj = jObj.optJSONObject("result");
        if ((!jObj.isNull("result")) && obj != null) {//result是json
            jObj = obj;
        }

        if (!jObj.isNull("total")) {
            return jObj.optInt("total");
        }
        return 0;
    }

    @Override public Map<String, String> getPublicParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.putAll(TSDKHttpEngine.getTSDKSupport().getJavaUrlPublicParams());
        return map;
    }
}
