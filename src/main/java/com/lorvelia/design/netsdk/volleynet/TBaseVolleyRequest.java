/*
 * Volley request that decodes a JSON reply into a TBaseResult via Gson and reports to a
 * TResponseListener. parseNetworkResponse reads errorCode first: 0 maps the whole text to the
 * result type, while any other code or unparsable JSON becomes a TServerError. A success goes to
 * onResponse and an error to onErrorResponse, each followed by onFinalizeResponse. Under
 * setNeedRefresh a cached success skips that finalize, so it fires after the network answer.
 * addMarker records whether the reply being parsed came from cache.
 */
package com.lorvelia.design.netsdk.volleynet;

import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明: 基于Volley的Resquest封装，支持Gson Model映射；
 */
public class TBaseVolleyRequest<T> extends Request<TBaseResult<T>> {

    private final int TIME_OUT = 10000;

    private TResponseListener<T> mListener;

    private Type mClazz;
    private Gson mGJson;

    private Map<String, String> mParam;

    /** 当前请求网络服务端返回的错误码 */
    private int mErrorCode;

    /** 先给缓存、再取网络 */
    private boolean mNeedRefresh;

    /** 当前解析的是缓存里的响应 */
    private volatile boolean mFromCache;

    /**
     * Volley's own error listener is null; errors reach the listener through the overridden
     * deliverError.
     */
    public TBaseVolleyRequest(int method, String url, Map<String, String> params, Type clazz,
                              TResponseListener listener) {
        super(method, url, null);
        mListener = listener;
        mParam = params;
        mClazz = clazz;
        initRequest();
    }

    /**
     * POST方式的构造函数
     *
     * @param params   POST请求的参数
     * @param clazz    反序列化返回值
     * @param listener 接口listener 包括 onResponse
     */
    public TBaseVolleyRequest(Map<String, String> params, Type clazz,
                              TResponseListener listener) {
        // 1 = POST
        this(1, TApiHost.url("http://www.app-host.example/mobile/index.php"),
                params, clazz, listener);
    }

    private void initRequest() {
        // With caching off, the setNeedRefresh cache path only applies if a caller turns caching
        // back on after construction.
        setShouldCache(false);
        // 10 s initial timeout, at most one retry, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1.0f));
        mGJson = new Gson();
    }

    public TBaseVolleyRequest<T> setNeedRefresh(boolean needRefresh) {
        mNeedRefresh = needRefresh;
        return this;
    }

    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        // Cache hits and network replies are marked on different dispatcher threads; the volatile
        // flag tells parseNetworkResponse which source it is handling.
        if ("cache-hit".equals(tag)) {
            mFromCache = true;
        } else if ("network-http-complete".equals(tag)) {
            mFromCache = false;
        }
    }

    @Override
    protected Response<TBaseResult<T>> parseNetworkResponse(NetworkResponse response) {
        Response<TBaseResult<T>> result;
        String text;

        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e1) {
            text = new String(response.data);
        }

        try {
            JSONObject jsonObj = new JSONObject(text);

            // A body without an integer errorCode throws here and ends in the generic parse error
            // below.
            mErrorCode = jsonObj.getInt("errorCode");

            if (mErrorCode == 0) {
                // ok data
                TBaseResult<T> org = mGJson.fromJson(text, mClazz);
                org.setCache(mFromCache);
                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (mNeedRefresh && entry != null) {
                    // 缓存长期有效，但每次都要再取网络
                    entry.ttl = Long.MAX_VALUE;
                    entry.softTtl = 0;
                }
                result = Response.success(org, entry);
            } else {
                // error
                if (!jsonObj.isNull("errorMsg")) {
                    // A null errorMsg falls back to the data field's text, and a missing data
                    // field ends in the parse error.
                    result = Response.error(new TServerError(jsonObj.getString("errorMsg"), response));
                } else {
                    String netErr = jsonObj.getString("data");
                    result = Response.error(new TServerError(netErr + "", response));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            result = Response.error(new TServerError("数据解析出错了！", response));
        }
        return result;
    }

    @Override
    protected void deliverResponse(TBaseResult<T> response) {
        if (null != mListener) {
            mListener.onResponse(response);
        }
        // For a cached delivery under setNeedRefresh, the network result is still to come, so
        // finalization waits for it.
        if (!(mNeedRefresh && response.isCache())) {
            deliverFinally();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        TErrorEntity baseError = new TErrorEntity();
        if (error instanceof TServerError && !TextUtils.isEmpty(((TServerError) error).netError)) {
            baseError.setErrorMsg(((TServerError) error).netError);
        }else {
            baseError.setErrorMsg(error.getMessage());
        }
        baseError.setUseTime(error.getNetworkTimeMs() + "ms");
        // Reports whether a cache entry is attached to the request, not whether this error came
        // from cache.
        baseError.setIsCache(getCacheEntry() != null);
        String netError = null;
        if (error.networkResponse != null && null != error.networkResponse.data) {
            try {
                // Raw body of an HTTP error reply, decoded with its header charset; it stays null
                // when there was no reply.
                netError = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        baseError.setResponse(netError);
        // This is the errorCode from this request's last parse, or 0 if none was parsed, as after
        // a timeout.
        baseError.setErrorCode(mErrorCode);
        if (null != mListener) {
            mListener.onErrorResponse(baseError);
        }
        deliverFinally();
    }

    public void deliverFinally() {
        if (null != mListener) {
            mListener.onFinalizeResponse();
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return mParam;
    }

}
