/*
 * Fetches the hot search keywords, which need no caller-supplied parameters, and passes them to
 * the listener as a list of strings.
 */
package com.lorvelia.design.netsdk.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Function: 搜索接口
 */
public class TSearchApi extends TBaseAPI {

    /**
     * 获取热门关键字
     */
    public static void getHotKeywords(TResponseListener response) {
        Map<String, String> params = createParam("AdFlash", "GetSearchHotKeywords");
        Type type = new TypeToken<TBaseResult<List<String>>>() {
        }.getType();
        // Unlike the contract calls, this one is sent with createGetRequest.
        addRequest(createGetRequest(params, type, response));
    }


}
