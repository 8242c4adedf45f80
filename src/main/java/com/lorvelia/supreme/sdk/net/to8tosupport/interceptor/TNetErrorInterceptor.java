/*
 * Turns request failures into Throwables that carry short user-facing Chinese messages, chosen by
 * connectivity and by exception type. It logs the original failure first, and for some cases
 * reports the request through reportError. interceptThrowable makes it handle every non-null
 * throwable.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.interceptor.ExceptionInterceptor;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import org.json.JSONException;

public class TNetErrorInterceptor implements ExceptionInterceptor {
    @Override
    public Throwable onIntercept(AbstractReqParams abstractReqParams, Throwable throwable) {
        TSDKHttpEngine.getTSDKSupport().logE("HttpError " + abstractReqParams.getHost() + abstractReqParams.getPath()
                + " params==" + abstractReqParams.getReqParams() + " error==" + throwable);
        try {
            // Connectivity is checked before the exception type, so while offline every failure
            // gets the not-connected message and is reported under the JSON_PARSE_EXCEPTION type
            // with an empty url.
            if (!TSDKHttpEngine.getTSDKSupport().onNetworkUtilsIsConnected()) {
                reportError(abstractReqParams, TSDKHttpEngine.getTSDKSupport().JSON_PARSE_EXCEPTION(), "");
                throwable = new Throwable("网络未连接，请检查您的网络状态");
            } else if ((throwable instanceof UnknownHostException)) {
                // Connectivity is asked for again here. The not-connected message appears only if
                // the connection dropped after the first check; otherwise the server-busy message
                // is used.
                if (!TSDKHttpEngine.getTSDKSupport().onNetworkUtilsIsConnected()) {
                    throwable = new Throwable("网络未连接，请检查您的网络状态");
                } else {
                    throwable = new Throwable("服务器开小差,请稍后重试");
                }
            } else if ((throwable instanceof ConnectException)
                    || (throwable instanceof SocketTimeoutException)
                    || (throwable instanceof SocketException)) {
                if ((throwable instanceof JsonSyntaxException)
                        || (throwable instanceof JSONException)) {
                    reportError(abstractReqParams,
                            TSDKHttpEngine.getTSDKSupport().JSON_PARSE_EXCEPTION(),
                            "");
                }
                // Connect, timeout and other socket failures all end in the same weak-network
                // message.
                throwable = new Throwable("网络不太给力哦，请稍后重试");
            } else if (!(throwable instanceof NumberFormatException)) {
                if (!(throwable instanceof IllegalArgumentException)) {
                    if ((throwable instanceof JsonSyntaxException)
                            || (throwable instanceof JSONException)) {
                        reportError(abstractReqParams,
                                TSDKHttpEngine.getTSDKSupport().JSON_PARSE_EXCEPTION(),
                                "");
                    }
                    if ((throwable instanceof JsonSyntaxException)) {
                        throwable = new Throwable("未能请求到数据，攻城狮正在修复");
                    } else throwable = new Throwable("哎呀故障了，攻城狮正在修复");
                } else throwable = new Throwable("未能请求到数据，攻城狮正在修复");
            } else throwable = new Throwable("未能请求到数据，攻城狮正在修复");
        } catch (Exception e) {
        }
        // The mapped Throwable replaces the original, so callers lose its type and stack. Only the
        // log line above keeps the original.
        return throwable;
    }

    /**
     * 异常回报
     */
    public static void reportError(AbstractReqParams abstractReqParams, int errType, String url) {
        // A null request yields no report, since the host and path are needed for typeurl.
        if (abstractReqParams == null) return;
        String typeurl = abstractReqParams.getHost() + abstractReqParams.getPath();
        try {
            // Removes the public parameter keys and pubArgs from the map that getReqParams returns
            // before turning it into JSON, so the report carries only the request's own fields.
            Map<String, Object> params = abstractReqParams.getReqParams();
            for (String key : TSDKHttpEngine.getTSDKSupport().getPublicParams().keySet()) {
                params.remove(key);
            }
            params.remove("pubArgs");
            Gson gson = new Gson();
            String reqParams = gson.toJson(params);
            String resMessage = TSDKHttpEngine.getTSDKSupport().busErrEventReport(reqParams, errType, url, typeurl);
            TSDKHttpEngine.getTSDKSupport().logW("AUTH_CHECK_ERROR :" + resMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean interceptThrowable(Throwable throwable) {
        // Returns true for any non-null throwable, so onIntercept handles every failure it is
        // given.
        return throwable != null;
    }
}
