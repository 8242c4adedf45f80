/*
 * Picks the status code and payload out of a JSON response body for a GET request, overriding two
 * parent hooks. depackCode starts from the top-level errorCode. For list-typed responses it may
 * instead take the code nested inside data. depackParams returns the top-level data as text,
 * turning an inner empty array into an empty object. Each method parses the raw body on its own.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport.more;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.net.to8tosupport.TCommonPhpGetRequest;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布接口异常码处理
 * 注意：异常码为1且data为空的情况按正常处理
 */
public class TNewHomePhpGetRequest extends TCommonPhpGetRequest {

    public TNewHomePhpGetRequest(String url, String requestName, Map<String, Object> params, Type backType) {
        super(url, requestName, params, backType);
    }

    public TNewHomePhpGetRequest(String url, Map<String, Object> params, Type backType) {
        super(url, params, backType);
    }

    @Override
    public Integer depackCode(String backValue) throws JSONException {
        JSONObject jsonSrc = new JSONObject(backValue);
        // -1 stays as the result when errorCode is missing or JSON null.
        int code = -1;
        if (!jsonSrc.isNull("errorCode")) {
            code = jsonSrc.optInt("errorCode");
        }
        JSONObject jsonTem = jsonSrc.optJSONObject("data");

        //只有列表类型才会进入这个分支
        if (getBackType().toString().contains("List")) {
            //防止data = [] 成为空的情况处理成功解析空json对象
            if (null != jsonTem && jsonTem.has("data")) {
                //防止data中的data=[]是个空数组发生强转异常
                JSONObject jsonData = jsonTem.optJSONObject("data");
                // Reached when the inner data is not an object, such as an empty array. If
                // msg.content is non-empty, inner code 1 becomes 0 and any other inner code is
                // passed through. For example,
                // {"errorCode":5,"data":{"data":[],"code":1,"msg":{"content":"ok"}}} yields 0.
                if (null == jsonData) {
                    //防止msg中的content为空差异,确保正确获取
                    String msg = (null != jsonTem.optJSONObject("msg")) ?
                            jsonTem.optJSONObject("msg").optString("content") : "";
                    if (!TextUtils.isEmpty(msg)) {
                        if (jsonTem.optInt("code") == 1) {
                            code = 0;
                        } else {
                            code = jsonTem.optInt("code");
                        }
                    }
                }
            }
        }
        return code;
    }

    @Override
    public String depackParams(String backValue) throws JSONException {
        JSONObject jsonSrc = new JSONObject(backValue);
        String params = "";
        // A missing, null or "[]" top-level data leaves the result as an empty string.
        if (!jsonSrc.isNull("data") && !"[]".equals(jsonSrc.optString("data"))) {
            params = jsonSrc.optString("data");
            //防止data中的data=[]是个空数组发生强转异常
            JSONObject jsonTem = jsonSrc.optJSONObject("data");
            // Replacing the inner "[]" with {} lets an object-typed parse succeed, and the
            // rewritten object becomes the returned text.
            if (null != jsonTem && !jsonTem.isNull("data") && "[]".equals(jsonTem.optString("data"))) {
                jsonTem.put("data", new JSONObject());
                params = jsonTem.toString();
            }
        }
        return params;
    }

}
