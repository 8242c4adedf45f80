/*
 * Supplies a TSDKSupport whose app version, version code, system version, channel, city and host
 * values are all fixed literals. The user agent is built from the app version, the device's brand,
 * model and Android release, and the URL-encoded channel. The four public-parameter methods and
 * initDefaultParams delegate to the static map in TSDKSupportPublicParams, so they all read and
 * write that one shared state. The event listener, error report, host rewrite and interceptor
 * hooks all return null, and both connectivity checks return true.
 */
package com.lorvelia.supreme.sdk.net;

import android.os.Build;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.Interceptor;

public class TSDKSupportDefaultImp implements TSDKSupport {
    @Override
    public String getAppVersion() {
        // Once initDefaultParams runs with this implementation registered, this replaces the
        // static default "8.13.0" for the appversion public parameter.
        return "8.17.1";
    }

    @Override
    public String getAppVersionCode() {
        return "18500";
    }

    @Override
    public String getUserAgent() {
        // With the constants below, the result looks like "to8to_andr/8.17.1 (BRAND;MODEL;Android
        // RELEASE) channel/to8tosdk", with the bracketed parts taken from android.os.Build.
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("to8to_andr").append("/")
                    .append(getAppVersion())
                    .append(" (").append(Build.BRAND).append(";")
                    .append(Build.MODEL).append(";")
                    .append("Android ").append(Build.VERSION.RELEASE).append(") ");

            // If the UTF-8 encoding throws, the catch keeps what has already been appended, so the
            // user agent then ends after the device segment and has no channel.
            sb.append("channel/").append(URLEncoder.encode(getChannel(), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public String getSystemVersion() {
        return "28";
    }

    @Override
    public String getChannel() {
        // After initDefaultParams, this value replaces the "to8to123" default stored under the
        // channel key.
        return "to8tosdk";
    }

    @Override
    public String getCityName() {
        return "深圳";
    }

    @Override
    public String getCityId() {
        return "1130";
    }

    @Override
    public boolean isAppDebug() {
        return true;
    }

    @Override
    public EventListener.Factory getEventListenerFactory() {
        return null;
    }

    @Override
    public String busErrEventReport(String url, int code, String msg, String params) {
        return null;
    }

    @Override
    public boolean onNetworkUtilsIsConnected() {
        return true;
    }

    @Override
    public boolean onNetWorIsConnected() {
        return true;
    }

    @Override
    public void attachHeader(Map<String, String> params) {
        // Each shared public parameter is URL-encoded and written into the caller's map, replacing
        // any entry with the same key.
        TSDKSupportPublicParams.attachHeader(params);
    }

    @Override
    public Map<String, String> getPublicParams() {
        // This is the live static map, not a copy, so changes made through it appear in every
        // later header, JSON and URL-parameter call.
        return TSDKSupportPublicParams.getPublicParams();
    }

    @Override
    public String getPublicJson() {
        return TSDKSupportPublicParams.getPublicJson();
    }

    @Override
    public Map<String, String> getJavaUrlPublicParams() {
        // A fresh map holding only the credential keys that are present, plus the fixed source
        // entry.
        return TSDKSupportPublicParams.getJavaUrlPublicParams();
    }

    @Override
    public void logE(String msg) {
        Log.e("TSDKSupportDefaultImp", msg);
    }

    @Override
    public void logW(String msg) {
        Log.e("TSDKSupportDefaultImp", msg);
    }

    @Override
    public String WebConfigHost() {
        return "https://mobileapi.example";
    }

    @Override
    public String getNewHost(String host) {
        return null;
    }

    @Override
    public String JAVA_HOST_HTTP() {
        return "https://apigw.example/cgi/";
    }

    @Override
    public String JAVA_HOST_C1() {
        return "https://apigwc1.example/cgi/";
    }

    @Override
    public String JAVA_HOST_C2() {
        return "https://apigwc2.example/cgi/";
    }


    @Override
    public int JSON_PARSE_EXCEPTION() {
        return 101;
    }

    @Override
    public void initDefaultParams() {
        // The values are read through TSDKHttpEngine.getTSDKSupport(), not from this instance
        // directly, so they come from whichever support is registered there.
        TSDKSupportPublicParams.initDefaultParams();
    }

    @Override
    public Interceptor getEnvironmentInterceptor() {
        return null;
    }

    @Override
    public Interceptor getNetWorkInterceptor() {
        return null;
    }
}
