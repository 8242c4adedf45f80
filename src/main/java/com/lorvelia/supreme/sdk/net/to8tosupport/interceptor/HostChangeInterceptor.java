/*
 * Asks the support object for a replacement host for each request's host. It forwards the request
 * unchanged when the answer is null or empty, and otherwise sends it to the new host with the same
 * scheme, port, path and query.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 域名替换拦截器
 */
public class HostChangeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();
        HttpUrl url = oldRequest.url();
        Log.i("host", URLDecoder.decode(oldRequest.url().encodedPath()));
        String newHost = TSDKHttpEngine.getTSDKSupport().getNewHost(url.host());
        if (TextUtils.isEmpty(newHost)) return chain.proceed(oldRequest);
        HttpUrl.parse(newHost);
        // HttpUrl.Builder.host accepts only a bare host name, so a support value that includes a
        // scheme or path makes it throw IllegalArgumentException.
        builder.url(url.newBuilder().scheme(url.scheme()).host(newHost).build());
        return chain.proceed(builder.build());
    }
}
