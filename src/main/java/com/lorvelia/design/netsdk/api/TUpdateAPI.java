/*
 * Asks the server about an apk update. It copies the target version id, version name, channel and
 * package name out of the given TApkInfo into a map with model "update", action "android" and
 * version "2.5". The map is posted through createCustomRequest and the reply is parsed as
 * TBaseResult<TApkInfo> for the listener.
 */
package com.lorvelia.design.netsdk.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.update.TApkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * apk更新相关
 *
 */
public class TUpdateAPI extends TBaseAPI {
     public static void checkApkUpdateInfo(TApkInfo info, TResponseListener<TApkInfo> listener) {
        Map<String, String> params = new HashMap<String, String>();
        // info must not be null. Its getter values are copied as they are, and unlike the other
        // calls here, no app id key is added.
        params.put("apkTargetVersionId", info.getApkUpdateToVersionId());
        params.put("apkTargetVersionName", info.getApkUpdateToVersionName());
        params.put("channelName", info.getApkChannel());
        params.put("apkPackageName", info.getApkPackageName());
        params.put("version", "2.5");
        params.put("model", "update");
        params.put("action", "android");

        // Request is written fully qualified because it is not imported, and the type token must
        // match the listener's TApkInfo type.
        com.android.volley.Request request = TBaseAPI.createCustomRequest("http://api.homeservice.example/index.php",
                com.android.volley.Request.Method.POST, params, new TypeToken<TBaseResult<TApkInfo>>() {
        }.getType(),
                listener);
        addRequest(request);
    }
}
