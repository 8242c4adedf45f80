/*
 * GET request to the Java API that holds its path, params and back type; a null params map is
 * replaced by an empty one.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport;

import com.lorvelia.supreme.sdk.net.PostMediaType;
import com.lorvelia.supreme.sdk.net.ReqType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TCommonJavaGetRequest extends TBaseJavaRequest {

    public TCommonJavaGetRequest(Map<String, Object> params, String path, Type type) {
        // A null type is passed to setBackType as it is.
        setBackType(type);
        this.path = path;
        this.maps = params;
        if (maps == null)
            maps = new HashMap<>();
    }

    @Override
    public PostMediaType getPostMediaType() {
        return PostMediaType.JSON;
    }

    @Override
    public ReqType getReqType() {
        return ReqType.GET;
    }
}
