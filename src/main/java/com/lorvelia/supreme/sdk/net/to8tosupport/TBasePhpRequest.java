/*
 * Base for requests to the PHP API: every call goes to "/index.php" on the WebConfigHost, and
 * model and action travel as URL public params together with the SDK's public params. Params are
 * sent without wrapping. Replies carry their payload in "data" and their total count in "allRows";
 * the code comes from "errorCode" or, for list back types, from a nested "data" object.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.annotation.Ignore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * php 请求
 **/
public abstract class TBasePhpRequest extends AbstractReqParams {

    @Ignore protected Map<String,Object> params;
    @Ignore protected String model;
    @Ignore protected String action;

    public String getModel() {
        return model;
    }

    public String getAction() {
        return action;
    }

    @Override
    public Map<String, Object> getReqParams() {
        // Created on first use, so subclasses that store a null map still return a usable one.
        if (params == null)
            params = new HashMap<>();
        return params;
    }

    @Override
    public String getHost() {
        return TSDKHttpEngine.getTSDKSupport().WebConfigHost();
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return "/index.php";
    }

    @Override public String depackParams(String json) throws JSONException {
        String data = "";
        JSONObject jObj = new JSONObject(json);
        // A data field that is missing, null or "[]" makes the whole reply text the result; e.g.
        // {"data":{"x":1}} gives "{"x":1}".
        if (!jObj.isNull("data") && (!"[]".equals(jObj.optString("data")))) {
            data = jObj.optString("data");
        } else {
            data = "";
        }

        if (TextUtils.isEmpty(data)) {
            data = jObj.toString();
        }

        return data;
    }

    @Override public String depackArrayParams(String json) throws JSONException {
        String data = "";
        JSONObject jObj = new JSONObject(json);
        if (!jObj.isNull("data")) {
            data = jObj.optString("data");
        }

        //在接口返回data=="[]"的时候，会解析成有值得pojo对象
        if (!getBackType().toString().contains("List") && "[]".equals(jObj.optString("data"))) {
            data = "";
        }
        return data;
    }

    @Override
    public Integer depackCode(String json)
        throws JSONException {
        JSONObject jObj = new JSONObject(json);
        // -1 is returned unless errorCode is present or the nested case below applies.
        int status = -1;
        if (!jObj.isNull("errorCode")) {
            status = jObj.optInt("errorCode");
        }

        if (status == -1) {
            JSONObject result = jObj.optJSONObject("data");
            // e.g. {"data":{"data":[],"code":3,"msg":{"content":"x"}}} with a List back type gives
            // 3: the inner data is not an object and msg.content is non-empty.
            if(getBackType().toString().contains("List") && result != null && result.has("data")){
                //处理服务器返回{"data":{"data":[]}}的情况
                if (result.optJSONObject("data") == null) {
                    JSONObject msgJson = result.optJSONObject("msg");
                    String content = "";
                    if (msgJson != null){
                        content = msgJson.optString("content");
                    }
                    if (!TextUtils.isEmpty(content)) {
                        status = result.optInt("code");
                    }
                }
            }
        }
        return status;
    }

    @Override
    public String depackErrorMsg(String json)
        throws JSONException {
        String data = "";
        JSONObject jObj = new JSONObject(json);
        // Nothing is read unless data is non-null; then errorMsg is preferred and data is the
        // fallback.
        if (!jObj.isNull("data")) {
            data = jObj.optString("errorMsg");
            //先检查错误信息的格式，然后再检查成功信息的格式
            if (TextUtils.isEmpty(data)) {
                data = jObj.optString("data");
            }
        }
        return data;
    }

    @Override public int depackArrayTotalParams(String json) throws JSONException {
        JSONObject jObj = new JSONObject(json);
        // 0 when allRows is absent or null.
        if (!jObj.isNull("allRows")) {
            return jObj.optInt("allRows");
        }
        return 0;
    }

    @Override
    public Map<String, String> getPublicParams() {
        Map<String, String> map = new HashMap<>();
        // Empty model or action is left out; SDK public params are added last, so a key they share
        // replaces model or action.
        String model = getModel();
        String action = getAction();
        if (!TextUtils.isEmpty(model)) {
            map.put("model", model);
        }
        if (!TextUtils.isEmpty(action)) {
            map.put("action", action);
        }
        map.putAll(TSDKHttpEngine.getTSDKSupport().getPublicParams());
        return map;
    }

    @Override
    public Map<String, Object> packParams(Map<String, Object> params) {
        // The map is sent as given, with no wrapping.
        return params;
    }

}
