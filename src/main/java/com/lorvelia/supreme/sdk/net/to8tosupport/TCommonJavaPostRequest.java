package com.lorvelia.supreme.sdk.net.to8tosupport;

import com.lorvelia.supreme.sdk.net.PostMediaType;
import com.lorvelia.supreme.sdk.net.ReqType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用java post请求
 **/
public class TCommonJavaPostRequest extends TBaseJavaRequest {

    /**
     * @param params 请求参数
     * @param path   请求path
     */
    public TCommonJavaPostRequest(Map<String, Object> params, String path) {
        // Without a back type, setBackType receives null.
        this(params, path, null);
    }

    /**
     * java post 请求
     *
     * @param params  参数
     * @param path    path
     * @param back 解析的实体类
     */
    public TCommonJavaPostRequest(Map<String, Object> params, String path, Type back) {
        // A null params map is replaced by an empty one, so packParams never writes into null.
        setBackType(back);
        this.path = path;
        this.maps = params;
        if (maps == null)
            maps = new HashMap<>();
    }

    @Override
    public PostMediaType getPostMediaType() {
        return PostMediaType.FORM;
    }

    @Override
    public ReqType getReqType() {
        return ReqType.POST;
    }
}
