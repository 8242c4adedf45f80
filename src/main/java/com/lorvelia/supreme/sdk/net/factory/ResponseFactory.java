/*
 * Turns a raw response string into a Response by checking, in order: that the body is JSON, that a
 * code can be read, global then per-request interception, and finally success or error. On success
 * the payload is picked out by the params' depack methods and decoded with Gson to the back type,
 * with list payloads cleaned of nulls and given a total count. One shared instance comes from the
 * holder class.
 */
package com.lorvelia.supreme.sdk.net.factory;

import com.google.gson.Gson;
import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.ReqType;
import com.lorvelia.supreme.sdk.net.Response;
import com.lorvelia.supreme.sdk.net.interceptor.InterceptorManager;
import com.lorvelia.supreme.sdk.net.utils.JsonUtil;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class ResponseFactory {

    private static final String HTML_TYPE = "<!doctype html><html";
    private static final String ARRAY_TYPE = "java.util.List<";

    private ResponseFactory() {
    }

    public static ResponseFactory newInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final ResponseFactory instance = new ResponseFactory();
    }

    public <T> Response <T> buildResponse(AbstractReqParams reqParams, String json) throws JSONException {
        // A non-JSON body fails with code -1 unless the type is DOWNLOAD. The HTML check is
        // case-sensitive and matches only this exact lowercase prefix; such a page is first
        // reduced by depackErrorHtml.
        if (!JsonUtil.isJson(json) && reqParams.getReqType() != ReqType.DOWNLOAD) {
            if (json.startsWith(HTML_TYPE)) {
                json = reqParams.depackErrorHtml(json);
            }
            return Response.buildErrorResponse(reqParams.getRequestId(), -1, json);
        }

        Integer code = reqParams.depackCode(json);
        if (code == null) {
            return Response.buildErrorResponse(reqParams.getRequestId(), -1, "请求码解析出错");
        }

        // Global interceptors run before the per-request hook, and either one stops processing
        // with an intercept response.
        if (InterceptorManager.get().interceptResult(reqParams, code, json)) {
            return Response.buildInterceptResponse();
        }

        if (reqParams.interceptResult(code, json)) {
            return Response.buildInterceptResponse();
        } else if (isSuccess(code)) {
            Type type = reqParams.getBackType();
            if (type == null) {
                return Response.buildErrorResponse(reqParams.getRequestId(), -1, "请求返回值类型不能为空");
            }
            // A list is recognised by the type's string form: a type for List<User> prints as
            // "java.util.List<...User>" and matches, while a type for ArrayList<User> does not and
            // goes down the object path.
            if (type.toString().startsWith(ARRAY_TYPE)) {
                Object result = decodeBody(reqParams.depackArrayParams(json), type);
                int totalCount = reqParams.depackArrayTotalParams(json);
                if (result instanceof List) {
                    List temp = (List) result;
                    Iterator iterator = temp.iterator();
                    while (iterator.hasNext()) {
                        Object object = iterator.next();
                        if (object == null)
                            iterator.remove();
                    }
                    // A zero total falls back to the size after nulls are removed, so [a, null, b]
                    // with total 0 gives 2.
                    if (totalCount == 0) {
                        totalCount = temp.size();
                    }
                }
                return Response.buildSuccessResponse(reqParams.getRequestId(), (T) result, totalCount);
            } else {
                Object result = decodeBody(reqParams.depackParams(json), type);
                int totalCount = reqParams.depackArrayTotalParams(json);
                // The count overload is used only when the body reports a non-zero total.
                if (totalCount != 0) {
                    return Response.buildSuccessResponse(reqParams.getRequestId(), (T) result, totalCount);
                } else {
                    return Response.buildSuccessResponse(reqParams.getRequestId(), (T) result);
                }
            }
        } else {
            return Response.buildErrorResponse(reqParams.getRequestId(), code, reqParams.depackErrorMsg(json));
        }
    }


    private boolean isSuccess(Integer code) {
        if (code == null) {
            return false;
        } else {
            // Both 0 and 200 count as success.
            return code == 0 || code == 200;
        }
    }

    private <T> T decodeBody(String body, Type type) {
        // A String target skips Gson and returns the extracted body unchanged; any other type gets
        // a fresh Gson per call.
        return type != String.class ? new Gson().fromJson(body, type) : (T) body;
    }

    public <T> Response <T> buildErrorResponse(UUID id, Integer code, String msg) {
        return Response.buildErrorResponse(id, code, msg);
    }

    public <T> Response <T> buildEmptyResponse() {
        return Response.buildEmptyResponse();
    }
}
