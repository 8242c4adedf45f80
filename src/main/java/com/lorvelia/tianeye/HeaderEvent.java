/*
 * Builds the "header" object that PublishEvent puts in front of every uploaded batch. It collects
 * SDK version, device identifiers, user data from UserDataStore, OS and app details, location and
 * a new-install flag, plus a nested "device" object with hardware, network and screen details.
 * Properties from the two TianEye callbacks are then merged in. Each call reads its sources again,
 * so values reflect the moment the payload is built. Any exception is printed and the partly
 * filled header is returned, so keys after the failing step are absent rather than the whole
 * header.
 */
package com.lorvelia.tianeye;

import android.text.TextUtils;

import com.lorvelia.tianeye.event.Event;
import com.lorvelia.tianeye.util.DeviceInfo;
import com.lorvelia.tianeye.util.Utils;

import org.json.JSONObject;

/**
 * 事件头
 */
class HeaderEvent implements Event {
    @Override
    public JSONObject getJSONObject() {
        JSONObject header = new JSONObject();
        try {
            header.put("lib_version", "1.5.34");
            header.put("sdk_version", "1.5.34");
            header.put("first_id", DeviceInfo.getFirstId());
            header.put("device_id", DeviceInfo.getDeviceId());
            header.put("android_id", DeviceInfo.getAndroidId());

            // oaid, user_city and city_id are added only when non-empty, so receivers must treat
            // these keys as optional.
            String oaid = DeviceInfo.getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                header.put("oaid", oaid);
            }


            header.put("user_id", UserDataStore.getUserID());
            if (!TextUtils.isEmpty(UserDataStore.getUserCity())) {
                header.put("user_city", UserDataStore.getUserCity());
            }
            if (!TextUtils.isEmpty(UserDataStore.getCityId())) {
                header.put("city_id", UserDataStore.getCityId());
            }
            header.put("os", "Android");
            header.put("os_version", DeviceInfo.getOsVersion());
            header.put("app_version", DeviceInfo.getAppVersion());
            header.put("channel", DeviceInfo.getChannel());
            header.put("app_name", DeviceInfo.getAppName());
            header.put("latitude", DeviceInfo.getLatitude());
            header.put("longtitude", DeviceInfo.getLongitude());
            //(0：老用户，1：新用户）
            header.put("isnew", DeviceInfo.getFirstInstallation() ? "1" : "0");

            // debug_id is present only in debug mode, which is what OkHttpStack's loggerEvent
            // reads back from sent payloads.
            if (TianEye.isDebugEnabled()) {
                header.put("debug_id", TianEye.getDebugID());
            }

            JSONObject deviceDesc = new JSONObject();
            deviceDesc.put("manufacturer", DeviceInfo.getManufacturer());
            deviceDesc.put("brand", DeviceInfo.getBrand());
            deviceDesc.put("network_type",DeviceInfo.getNetworkType());
            String ssid = DeviceInfo.getSSID();
            if (!TextUtils.isEmpty(ssid)) {
                // Double quote characters are stripped so the SSID is stored without literal
                // quotes.
                deviceDesc.put("wifi_ssid", ssid.replace("\"", ""));
            }
            String carrier = DeviceInfo.getCarrier();
            if (!TextUtils.isEmpty(carrier)) {
                deviceDesc.put("carrier", carrier);
            }
            deviceDesc.put("model", DeviceInfo.getModel());
            deviceDesc.put("imei", DeviceInfo.getImei());
            deviceDesc.put("screen_height", DeviceInfo.getScreenHeight());
            deviceDesc.put("screen_width", DeviceInfo.getScreenWidth());

            // A null callback or a null or empty result adds nothing. A callback that throws lands
            // in the catch below and stops the rest of the header.
            JSONObject tianYeDeviceProperties = TianEye.getInstance().getDevicePropertiesCallback().getDeviceProperties();
            if (tianYeDeviceProperties != null && tianYeDeviceProperties.length() > 0) {
                Utils.mergeJSONObject(tianYeDeviceProperties, deviceDesc);
            }
            header.put("device", deviceDesc);

            // User properties are merged against the header itself, not the device object.
            JSONObject tianYeUserProperties = TianEye.getInstance().getUserPropertiesCallback().getUserProperties();
            if (tianYeUserProperties != null && tianYeUserProperties.length()>0){
                Utils.mergeJSONObject(tianYeUserProperties,header);
            }
        } catch (Exception e) {
            // Also catches failures from the callbacks and DeviceInfo, not only JSONException.
            e.printStackTrace();
        }
        return header;
    }
}
