package com.lorvelia.design.netsdk.volleynet;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.a.e;
import com.android.volley.c;
import com.android.volley.g;
import com.android.volley.i;
import com.google.gson.Gson;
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
        this(1, "http://www.app-host.example/mobile/index.php",
                params, clazz, listener);
    }

    private void initRequest() {
        setShouldCache(false);
        setRetryPolicy(new c(TIME_OUT, 1, 1.0f));
        mGJson = new Gson();
    }

    @Override
    protected i<TBaseResult<T>> parseNetworkResponse(g response) {
        i<TBaseResult<T>> result;
        String text;

        try {
            text = new String(response.b, e.a(response.c));
        } catch (UnsupportedEncodingException e1) {
            text = new String(response.b);
        }

        try {
            JSONObject jsonObj = new JSONObject(text);

            mErrorCode = jsonObj.getInt("errorCode");

            if (mErrorCode == 0) {
                // ok data
                TBaseResult<T> org = mGJson.fromJson(text, mClazz);
                org.setCache(response.f);
                result = i.a(org, e.a(response));
            } else {
                // error
                if (!jsonObj.isNull("errorMsg")) {
                    result = i.a(new VolleyError(jsonObj.getString("errorMsg"), response));
                } else {
                    String netErr = jsonObj.getString("data");
                    result = i.a(new VolleyError(netErr + "", response));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            result = i.a(new VolleyError("数据解析出错了！", response));
        }
        return result;
    }

    @Override
    protected void deliverResponse(TBaseResult<T> response) {
        if (null != mListener) {
            mListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        TErrorEntity baseError = new TErrorEntity();
        if (!TextUtils.isEmpty(error.netError)) {
            baseError.setErrorMsg(error.netError);
        }else {
            baseError.setErrorMsg(error.getMessage());
        }
        baseError.setUseTime(error.getNetworkTimeMs() + "ms");
        baseError.setIsCache(getCacheEntry() != null);
        String netError = null;
        if (error.networkResponse != null && null != error.networkResponse.b) {
            try {
                netError = new String(error.networkResponse.b, e.a(error.networkResponse.c));
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        baseError.setResponse(netError);
        baseError.setErrorCode(mErrorCode);
        if (null != mListener) {
            mListener.onErrorResponse(baseError);
        }
    }

    @Override
    public void deliverFinally() {
        super.deliverFinally();
        if (null != mListener) {
            mListener.onFinalizeResponse();
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return mParam;
    }

}
