package com.lorvelia.supreme.sdk.net.to8tosupport.java;

import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.to8tosupport.TCommonJavaPostRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 发往 C2 网关（JAVA_HOST_C2）的 java post 请求；T 为解析结果的类型
 */
public class TCommonJavaC2PostRequest<T> extends TCommonJavaPostRequest {

    /**
     * @param path   请求path
     * @param params 请求参数
     * @param back   解析的实体类
     */
    public TCommonJavaC2PostRequest(String path, Map<String, String> params, Type back) {
        super(params == null ? null : new HashMap<String, Object>(params), path, back);
    }

    @Override
    public String getHost() {
        return TSDKHttpEngine.getTSDKSupport().JAVA_HOST_C2();
    }
}
