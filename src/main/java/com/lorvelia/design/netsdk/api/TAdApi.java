/*
 * Builds launch-ad requests: each method makes a parameter map with createParam and adds its
 * fields. It then hands a GET or POST request carrying the Gson response type to addRequest, and
 * results reach the listener.
 */
package com.lorvelia.design.netsdk.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ad.TAd;

import java.util.Map;

/**
 * 启动页广告api
 */
public class TAdApi extends TBaseAPI {

    /**
     * [get]
     * 启动页广告
     */
    public static void getLaunchAd(TResponseListener listener) {
        Map<String, String> params = createParam("AdFlash", "GetLaunchAd");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<TAd>>() {
        }.getType(), listener));
    }

    /**
     * [post]
     * 广告点击统计，listener 可为 null
     */
    public static void adClick(String adId, TResponseListener listener) {
        Map<String, String> params = createParam("AdFlash", "AdClick");
        params.put("id", adId);
        // Raw TBaseResult because the click report reads no payload; the ad id travels as the "id"
        // field.
        addRequest(createPostRequest(params, new TypeToken<TBaseResult>() {
        }.getType(), listener));
    }
}
