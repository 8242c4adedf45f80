/*
 * Gives POST calls an offline fallback. A successful POST response body is stored under a key made
 * of the URL, '#' and the UTF-8 request body. When the network call throws IOException, the body
 * stored under the same key comes back as a synthetic HTTP/1.1 200 JSON response. Requests with
 * any other method pass straight through.
 */
package com.lorvelia.supreme.sdk.net.cache.interceptor;

import android.content.Context;

import com.lorvelia.supreme.sdk.net.cache.FileIPostCacheImpl;
import com.lorvelia.supreme.sdk.net.cache.IPostCache;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * POST 离线缓存：成功的 POST 响应按 url+请求体缓存；网络失败时用缓存的响应代替
 */
public class PostCacheInterceptor implements Interceptor {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final IPostCache cache;

    public PostCacheInterceptor(Context context) {
        cache = FileIPostCacheImpl.getInstance(new File(context.getCacheDir(), "post_cache"), context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"POST".equals(request.method())) {
            return chain.proceed(request);
        }
        String key = cacheKey(request);
        Response response = null;
        try {
            response = chain.proceed(request);
            if (response.isSuccessful() && response.body() != null) {
                // peekBody copies the body without consuming it, so the caller can still read the
                // returned response; Long.MAX_VALUE puts no cap on how much is copied.
                cache.put(key, response.peekBody(Long.MAX_VALUE).string());
            }
            return response;
        } catch (IOException e) {
            // response is non-null here only when proceed returned and the later peek or store
            // threw.
            if (response != null) {
                response.close();
            }
            String cached = cache.getString(key);
            // With nothing stored under the key, the original network error is rethrown.
            if (cached == null) {
                throw e;
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("post cache")
                    .body(ResponseBody.create(JSON, cached))
                    .build();
        }
    }

    private static String cacheKey(Request request) throws IOException {
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        return request.url() + "#" + buffer.readUtf8();
    }
}
