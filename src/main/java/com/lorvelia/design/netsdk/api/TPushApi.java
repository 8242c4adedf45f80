/*
 * Registers and removes a user's push registration with the server. Both methods build the map by
 * hand with model "jpush" and key "app_id", and post it through createCustomRequest to the index
 * endpoint. The reply is parsed as TBaseResult<String>.
 */
package com.lorvelia.design.netsdk.api;

import android.util.Log;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 极光api
 *
 */
public class TPushApi extends TBaseAPI {

    /**
     * 注册用户
     *
     * @param RegistrationID 极光ID
     * @param userId         用户ID
     * @param snsCity        城市
     * @param appVersion     应用版本
     * @param listener
     */
    public static void registUser(String RegistrationID, String userId, String snsCity, String appVersion, TResponseListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "jpush");
        params.put("action", "reg");
        params.put("version", "2.5");
        params.put("app_id", "30");
        // Concatenating with "" turns a null city into the text "null" instead of leaving the key
        // out.
        params.put("city", snsCity+"");
        params.put("uid", userId);
        params.put("appversion", appVersion);
        params.put("RegistrationID", RegistrationID);
        params.put("platform", "android");
        // Every registration writes an info log line with tag "osmd" holding the user id,
        // registration id and city.
        Log.i("osmd",userId+" z注册 "+RegistrationID+" "+snsCity);
        Request request = createCustomRequest("http://api.homeservice.example/index.php",
                Request.Method.POST, params, new TypeToken<TBaseResult<String>>() {
        }.getType(), listener);
        addRequest(request);
    }


    /**
     * 取消注册
     *
     * @param userid
     * @param listener
     */
    public static void unRegistUser(String userid, TResponseListener listener) {
        // Removal sends only uid and platform with no registration id, so the server can match the
        // entry by user alone.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", "jpush");
        params.put("action", "remove");
        params.put("version", "2.5");
        params.put("app_id", "30");
        params.put("uid", userid);
        params.put("platform", "android");

        Request request = createCustomRequest("http://api.homeservice.example/index.php",
                Request.Method.POST, params, new TypeToken<TBaseResult<String>>() {
        }.getType(), listener);
        addRequest(request);
    }


}
