/*
 * Sends a request through the rest of the chain again while the response is not 2xx, up to
 * maxRetryTimes extra times. With 5, that is at most 6 calls. IOExceptions from proceed are not
 * caught, so they end the loop at once.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试机制拦截器
 */
public class TRetryInterceptor implements Interceptor {
    private int maxRetryTimes;

    public TRetryInterceptor(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // 每个请求单独计数
        int currentRetryTimes = 0;
        while (!response.isSuccessful() && currentRetryTimes < maxRetryTimes) {
            currentRetryTimes++;
            // Closing the failed response frees its body and connection before the next attempt
            // reuses the chain.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
