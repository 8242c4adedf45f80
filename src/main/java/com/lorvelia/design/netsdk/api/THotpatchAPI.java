/*
 * Queues one POST that reports the app package, version code and name, device type, OS version and
 * IMEI, together with fixed app identifiers, and expects a list of TPatchApkInfo back.
 */
package com.lorvelia.design.netsdk.api;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.hotpatch.TPatchApkInfo;

import java.util.List;
import java.util.Map;

/**
 * APK补丁模块接口
 */
public class THotpatchAPI extends TBaseAPI {

    /**
     * 检查APK补丁
     */
    public static void checkPatchApk(
            String apppackagename,
            int appversioncode,
            String devicetype,
            String appversion,
            String systemversion,
            String imei,
            TResponseListener<List<TPatchApkInfo>> listener) {
        Map<String, String> params = createParam("update", "AndroidPackage");
        params.put("apppackagename", apppackagename);
        // model is set explicitly after createParam, so this put wins if createParam wrote the
        // same key.
        params.put("model", "update");
        params.put("devicetype", devicetype);
        params.put("appversioncode", String.valueOf(appversioncode));
        params.put("appversion", appversion);
        params.put("systemversion", systemversion);
        params.put("imei", imei);
        // appid, version and appostype are constants, independent of the caller's arguments.
        params.put("appid", "30");
        params.put("version", "2.5");
        params.put("appostype", "1");
        // The URL and method are given explicitly through createCustomRequest, and the TypeToken
        // matches the listener's generic type.
        addRequest(createCustomRequest("https://mobileapi.example/oauth.php", Request.Method.POST,
                params,
                new TypeToken<TBaseResult<List<TPatchApkInfo>>>() {
                }.getType(), listener));
    }
}
