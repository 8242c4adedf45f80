/*
 * Sends SDK requests through OkHttp and hands back the response text or, for downloads, a written
 * file. GET, POST and multipart upload run synchronously on the calling thread and return the body
 * string whatever the HTTP status. Download is enqueued, and start, progress, completion and
 * errors are reported to the request's listener on the main thread. While a call is in flight it
 * is kept in mCallMap under the request id: enterCall adds it, popCall or cancelRequest removes
 * it. Headers come from the request's header map, and cacheOnly affects only GET.
 */
package com.lorvelia.supreme.sdk.net.okhttp;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lorvelia.supreme.sdk.net.AbstractHttpClient;
import com.lorvelia.supreme.sdk.net.PostMediaType;
import com.lorvelia.supreme.sdk.net.Request;

import com.lorvelia.supreme.sdk.net.utils.JsonUtil;
import com.lorvelia.supreme.sdk.net.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 使用开源的okhttp的网络请求框架
 **/
public class TOkHttpClient extends AbstractHttpClient {
    /**
     * Evaluated once when the class loads; the constructor creates this directory on external
     * storage if it is missing.
     */
    private static final String HTTP_CACHE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "supreme_net";

    /**
     * Built in the constructor from the three timeout getters; setClient replaces it, and only
     * calls created afterwards use the new client.
     */
    private OkHttpClient mClient;
    /**
     * Maps a request id to its in-flight Call so cancelRequest can find it. It is a synchronized
     * map, so it can be accessed from several threads.
     */
    private Map<UUID, Call> mCallMap;
    /**
     * Read only by doGet, so POST, upload and download always go to the network.
     */
    private boolean cacheOnly;

    /**
     * The timeout getters are called here, so a subclass override of them takes effect on the
     * default client.
     */
    public TOkHttpClient() {
        mCallMap = Collections.synchronizedMap(new HashMap<UUID, Call>());
        File httpCacheDirectory = new File(HTTP_CACHE_DIR);
        if (!httpCacheDirectory.exists())
            httpCacheDirectory.mkdirs();
        mClient = new OkHttpClient.Builder()
                .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(getWriteTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 设置client
     */
    public void setClient(OkHttpClient client) {
        this.mClient = client;
    }

    /**
     * 是否只获取cache
     */
    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }

    @Override
    public String doGet(Request request) throws IOException {
        // With cacheOnly, FORCE_CACHE forbids the network; when no cached response exists OkHttp
        // answers with a 504 response, whose body text execute then returns.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        final okhttp3.Request okRequest;
        if (cacheOnly)
            okRequest = builder.headers(buildHeaders(request, builder)).cacheControl(CacheControl.FORCE_CACHE).url(request.getReqUrl()).build();
        else
            okRequest = builder.headers(buildHeaders(request, builder)).url(request.getReqUrl()).build();
        return execute(request, okRequest);
    }

    @Override
    public String doPost(Request request) throws IOException {
        RequestBody requestBody = null;
        // With null params no body is built here, and an empty body is posted below.
        if (request.getReqParams() != null) {
            if (request.getMediaType() == PostMediaType.FORM) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                Map<String, Object> params = request.getReqParams();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Every form value goes through toJson, which returns a String value as it is.
                    formBuilder.add(entry.getKey(), JsonUtil.toJson(entry.getValue()));
                }
                requestBody = formBuilder.build();
            } else
                requestBody = RequestBody.create(MediaType.parse(request.getMediaType().toString()),
                        JsonUtil.toJson(request.getReqParams()));
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.headers(buildHeaders(request, builder)).url(request.getReqUrl());
        if (requestBody != null)
            builder.post(requestBody);
        else
            builder.post(RequestBody.create(null, new byte[0]));
        okhttp3.Request okRequest = builder.build();
        return execute(request, okRequest);
    }

    @Override
    public String doUpload(Request request) throws IOException {
        // Params become text parts and files become file parts, all in one multipart/form-data
        // body.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (request.getReqParams() != null) {
            Map<String, Object> params = request.getReqParams();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), JsonUtil.toJson(entry.getValue()));
            }
        }
        if (request.getReqFiles() != null) {
            Map<String, File> mReqFiles = request.getReqFiles();
            for (Map.Entry<String, File> entry : mReqFiles.entrySet()) {
                File file = entry.getValue();
                // The file name is percent-encoded, e.g. "a b.png" is sent as "a%20b.png"; every
                // file part gets the request's media type, whatever the file holds.
                multipartBuilder.addFormDataPart(entry.getKey(), Uri.encode(file.getName()), RequestBody.create(
                        MediaType.parse(request.getMediaType().toString()), file));
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        okhttp3.Request okRequest = builder.headers(buildHeaders(request, builder)).url(request.getReqUrl()).
                post(multipartBuilder.build()).build();
        return execute(request, okRequest);
    }


    @Override
    public void doDownLoad(final Request request) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Unlike the other methods, this returns at once; the result arrives only through the
        // listener, and a null listener means nothing is reported or saved.
        okhttp3.Request okRequest = builder.headers(buildHeaders(request, builder)).url(request.getReqUrl()).tag("DOWNLOAD").build();
        final Request.DownLoadListener downLoadListener = request.getDownLoadListener();
        final Handler handler = new Handler(Looper.getMainLooper());
        //开始回调
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downLoadListener != null)
                    downLoadListener.start();
            }
        });
        Call call = enterCall(request.getReqId(), okRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                popCall(request.getReqId());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downLoadListener != null)
                            downLoadListener.error(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Without a listener the body is not read; it is closed before the call entry is
                // removed.
                if (downLoadListener != null) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        ResponseBody responseBody = response.body();
                        // A non-2xx status is turned into an error such as "HTTP 404" through the
                        // catch below, and no file is opened.
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        is = responseBody.byteStream();
                        final long total = responseBody.contentLength();
                        // The file at filePath is created or overwritten from the start.
                        final File file = new File(downLoadListener.filePath);
                        fos = new FileOutputStream(file);
                        int sum = 0;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Progress is the share of bytes read so far, e.g. 2048 of 8192 gives
                            // 0.25; one update is posted per read, so each read of up to 2048
                            // bytes adds one message.
                            final float progress = sum * 1.0f / total;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (downLoadListener != null)
                                        downLoadListener.loading(progress);
                                }
                            });
                        }
                        fos.flush();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (downLoadListener != null)
                                    downLoadListener.complete(file);
                            }
                        });
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (downLoadListener != null)
                                    downLoadListener.error(e.getMessage());
                            }
                        });
                    } finally {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    }
                }
                response.body().close();
                // The entry is removed here on a response, and in onFailure on a failure.
                popCall(request.getReqId());
            }
        });
    }

    @Override
    public void cancelRequest(UUID uuid) {
        Call call = mCallMap.remove(uuid);
        if (call != null) {
            LogUtil.e("TOkHttpClient", "cancel ----> "+uuid.toString());
            call.cancel();
        }
    }

    /**
     * The call is registered before execute so cancelRequest can reach it while it blocks. The
     * entry is removed in finally, also when execute or string() throws. The body text is returned
     * whatever the HTTP status is, so error pages come back as normal results.
     */
    private String execute(Request request, okhttp3.Request okRequest) throws IOException {
        Call call = enterCall(request.getReqId(), okRequest);
        try {
            Response response = call.execute();
            // string() reads the whole body into memory and closes it.
            return response.body().string();
        } finally {
            popCall(request.getReqId());
        }
    }

    /**
     * put replaces any call already stored under the same id, so cancelRequest then reaches only
     * the newest one.
     */
    private Call enterCall(UUID reqId, okhttp3.Request okRequest) {
        Call call = mClient.newCall(okRequest);
        mCallMap.put(reqId, call);
        return call;
    }

    private Call popCall(UUID reqId) {
        return mCallMap.remove(reqId);
    }

    @Override
    public long getConnectTimeout() {
        // 120 * 1000 ms is two minutes; the same value is used for connect, read and write.
        return 120 * 1000;
    }

    @Override
    public long getReadTimeout() {
        return 120 * 1000;
    }


    @Override
    public long getWriteTimeout() {
        return 120 * 1000;
    }

    /**
     * builder.headers replaces every header on the builder with the returned set, so only the
     * request's own map is sent; with a null map the request goes out with no custom headers.
     */
    private Headers buildHeaders(Request request, okhttp3.Request.Builder builder) {
        Headers.Builder headBuilder = new Headers.Builder();
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                builder.removeHeader(entry.getKey());
                headBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        return headBuilder.build();
    }
}
