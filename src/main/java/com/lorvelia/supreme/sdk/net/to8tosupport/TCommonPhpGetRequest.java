/*
 * PHP GET request that goes either to index.php on the configured host with model and action, or
 * to a full URL given by the caller. When requestUrl is non-empty, getHost returns it and getPath
 * returns "", so the URL is used as it stands. A null params map is replaced by an empty one in
 * every constructor.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.net.PostMediaType;
import com.lorvelia.supreme.sdk.net.ReqType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用php的get请求
 **/
public class  TCommonPhpGetRequest extends TBasePhpRequest {
    /**
     * Set only by the URL constructors; while it is null or empty the host and path of the base
     * class are used.
     */
    private String requestUrl;

    /**
     * 通用php get请求
     *
     * @param action model action
     * @param model  model 路径
     * @param params 参数
     */
    public TCommonPhpGetRequest(String action, String model, Map<String, Object> params) {
        // The back type is left null.
        this(action, model, params, null);
    }

    /**
     * 通用php get请求
     *
     * @param action model action
     * @param model  model 路径
     * @param params 参数
     */
    public TCommonPhpGetRequest(String action, String model, Map<String, Object> params, Type backType) {
        setBackType(backType);
        this.action = action;
        this.model = model;
        this.params = params;
        if (this.params == null)
            this.params = new HashMap<>();
    }

    /**
     * 通用Php get 请求
     *
     * @param requestUrl 请求的全地址
     */
    public TCommonPhpGetRequest(String requestUrl, Map<String, Object> params) {
        this(requestUrl, params, null);
    }

    /**
     * 通用Php get 请求
     *
     * @param backType 解析类型
     */
    public TCommonPhpGetRequest(String requestUrl, Map<String, Object> params, Type backType) {
        setBackType(backType);
        this.requestUrl = requestUrl;
        this.params = params;
        if (this.params == null)
            this.params = new HashMap<>();
    }

    @Override
    public String getHost() {
        // A non-empty requestUrl replaces the configured host entirely.
        String host = super.getHost();
        if (!TextUtils.isEmpty(requestUrl)) {
            host = requestUrl;
        }
        return host;
    }

    @Override
    public String getPath() {
        String path = super.getPath();
        if (!TextUtils.isEmpty(requestUrl)) { //传入了完整的url地址时不再拼接path
            path = "";
        }
        return path;
    }

    @Override
    public ReqType getReqType() {
        return ReqType.GET;
    }

    @Override
    public PostMediaType getPostMediaType() {
        return PostMediaType.JSON;
    }
}
