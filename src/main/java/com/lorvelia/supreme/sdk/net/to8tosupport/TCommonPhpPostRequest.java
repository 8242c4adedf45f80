/*
 * PHP POST request sent as a form, either to index.php on the configured host or to a full URL
 * given by the caller. Unlike the GET variant, model, action and the SDK's public params are put
 * into the form body by packParams, and getPublicParams returns nothing. A non-empty requestUrl
 * replaces the host, and the path becomes "".
 */
package com.lorvelia.supreme.sdk.net.to8tosupport;

import android.text.TextUtils;

import com.lorvelia.supreme.sdk.net.PostMediaType;
import com.lorvelia.supreme.sdk.net.ReqType;
import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * php 公共带宿主主的post请求
 **/
public class TCommonPhpPostRequest extends TBasePhpRequest {

    /**
     * Set only by the three-argument URL constructor; null for model and action requests.
     */
    private String requestUrl;

    /**
     * 通用php post请求
     *
     * @param action model action
     * @param model  model 路径
     * @param params 参数
     */
    public TCommonPhpPostRequest(String action, String model, Map<String, Object> params) {
        this(action, model, params, null);
    }

    /**
     * php公共post请求
     *
     * @param action 接口名称
     * @param model model path
     * @param params 参数
     * @param backType 后台解析的类型
     */
    public TCommonPhpPostRequest(String action, String model, Map<String, Object> params, Type backType) {
        setBackType(backType);
        this.action = action;
        this.model = model;
        this.params = params;
        if (this.params == null)
            this.params = new HashMap<>();
    }

    /**
     * 通用php post 请求
     *
     * @param requestUrl 第三方请求完整请求
     * @param params 参数
     * @param backType 返回解析的类型
     */
    public TCommonPhpPostRequest(String requestUrl, Map<String, Object> params, Type backType) {
        // params is not defaulted here; getReqParams in the base class creates an empty map if it
        // is null, and model and action stay null.
        this.requestUrl = requestUrl;
        this.params = params;
        setBackType(backType);
    }

    @Override
    public String getHost() {
        // A non-empty requestUrl is returned in place of the configured host.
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
        return ReqType.POST;
    }

    @Override
    public PostMediaType getPostMediaType() {
        return PostMediaType.FORM;
    }

    @Override
    public Map<String, Object> packParams(Map<String, Object> params) {
        // The given map is changed and returned; e.g. {"id":5} with model "user" becomes
        // {"id":5,"model":"user",...} plus the SDK public params, which replace any key they
        // share.
        String model = getModel();
        String action = getAction();
        if (!TextUtils.isEmpty(model)) {
            params.put("model",model);
        }
        if(!TextUtils.isEmpty(action)){
            params.put("action",action);
        }
        //公共参数
        params.putAll(TSDKHttpEngine.getTSDKSupport().getPublicParams());
        return params;
    }

    /**
     * 公共参数已在packParams中放入请求体
     */
    @Override
    public Map<String, String> getPublicParams() {
        // Returning an empty map keeps model, action and the SDK params from being sent a second
        // time outside the body.
        return new HashMap<>();
    }
}
