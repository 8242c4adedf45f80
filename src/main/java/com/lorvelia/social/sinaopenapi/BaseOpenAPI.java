/*
 * Sends POST requests to the Weibo open API for subclasses on a new thread per request, and
 * reports each outcome on the main thread. Subclasses encode the body and call requestAsync; the
 * worker writes it, reads the whole response and posts either onComplete with the body text or
 * onWeiboException. The access token is only kept here; subclasses place it in the request.
 */
package com.lorvelia.social.sinaopenapi;

import android.os.Handler;
import android.os.Looper;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微博开放接口的基类：在后台线程发请求，结果回到主线程交给 RequestListener。
 */
public class BaseOpenAPI {
    /** 接口根地址，可由后端地址的设置改指 */
    protected static String apiServer() {
        return TApiHost.url("https://api.weibo.com/2");
    }

    /**
     * Bound to the main looper, so every listener call from requestAsync runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Oauth2AccessToken accessToken;

    public BaseOpenAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 异步 POST，body 已编码好
     */
    protected void requestAsync(final String url, final String contentType, final byte[] body, final RequestListener listener) {
        // A plain thread per call with no pooling or cancellation; the listener is called exactly
        // once from it.
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                OutputStream out = null;
                InputStream in = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Timeouts of 15 s to connect and 20 s per read; exceeding either lands in the
                    // catch as a WeiboException.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(20000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", contentType);
                    out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    // Codes from 400 up read the error stream instead, so the server's error text
                    // still reaches the listener.
                    int code = conn.getResponseCode();
                    in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while (in != null && (n = in.read(buf)) > 0) {
                        bos.write(buf, 0, n);
                    }
                    final String response = bos.toString("UTF-8");
                    // Only exactly 200 counts as success; any other status, such as 201 or a
                    // redirect, is reported as an error carrying the body text.
                    if (code == 200) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onComplete(response);
                            }
                        });
                    } else {
                        postError(listener, new WeiboException(response));
                    }
                } catch (Exception e) {
                    // Any failure, from a malformed URL to a read timeout, is wrapped and posted
                    // the same way.
                    postError(listener, new WeiboException(e));
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private static void postError(final RequestListener listener, final WeiboException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(e);
            }
        });
    }
}
