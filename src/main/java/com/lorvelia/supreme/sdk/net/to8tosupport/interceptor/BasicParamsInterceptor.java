/*
 * Adds a fixed set of headers, collected through the nested Builder, to every request that passes
 * through it. THttpCertificateClient uses it for the User-Agent and referer headers.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：为每个请求添加公共请求头
 */
public class BasicParamsInterceptor implements Interceptor {

    /**
     * Filled only by Builder.addHeadParams. Putting the same key twice replaces the earlier value,
     * so each name is added once per request.
     */
    private Map<String, String> headerParamsMap = new HashMap<>();
    private Map<String, String> queryParamsMap = new HashMap<>();
    private Map<String, String> paramsMap = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            Request.Builder reBuilder = request.newBuilder();
            Headers.Builder headerBuilder = request.headers().newBuilder();
            // Headers are appended with add, not set, so a request that already carries one of
            // these names ends up with both values.
            if (headerParamsMap.size() > 0) {
                for (Map.Entry<String, String> stringStringEntry : headerParamsMap.entrySet()) {
                    headerBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
                reBuilder.headers(headerBuilder.build());
            }
            request = reBuilder.build();
            return chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    public static class Builder {
        BasicParamsInterceptor interceptor;

        /**
         * The builder holds one interceptor instance and build returns that same instance, so
         * calling addHeadParams after build still changes the built interceptor.
         */
        public Builder() {
            interceptor = new BasicParamsInterceptor();
        }

        public Builder addHeadParams(String key, String value) {
            interceptor.headerParamsMap.put(key, value);
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}
