/*
 * Keeps one process-wide, mutable HashMap of public request parameters. A static block seeds it
 * with defaults. initDefaultParams then overwrites some keys with values from the registered
 * TSDKSupport, and setDefaultParams can put any key. Readers see the same map in three forms: the
 * raw map, URL-encoded entries copied into a caller's map, and a JSON string.
 * getJavaUrlPublicParams copies out only a few credential keys. The order matters, because values
 * read before initDefaultParams runs are still the static defaults.
 */
package com.lorvelia.supreme.sdk.net;

import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TSDKSupportPublicParams {


    /**
     * The key-name fields are public and not final, so reassigning one changes the key used by
     * later puts but leaves entries already stored under the old name.
     */
    public static String CHANNEL = "channel";
    public static String APP_VERSION = "appversion";
    public static String SYSTEM_VERSION = "systemversion";
    public static String APK_PACKAGE_NAME = "apkPackageName";
    public static String APP_ID = "appid";
    public static String VERSION = "version";
    public static String IMEI = "imei";
    public static String APP_OS_TYPE = "appostype";
    public static String CITY_ID = "cityId";
    /**
     * This key differs from CITY_ID only in letter case, and both are always written with the same
     * city id, so both spellings go out together.
     */
    public static String CITY_iD = "cityid";
    public static String CITY_NAME = "cityName";
    public static String APP_VERSION_CODE = "appversioncode";
    public static String DEVICE_MODEL = "deviceModel";
    public static String PARAMS_FIRST_ID = "first_id";
    public static String IS_NEW = "isnew";
    public static String T8T_DEVICE_ID = "t8t_device_id";
    private static HashMap<String, String> sPublicParams = new HashMap<>();

    static {

        sPublicParams.put(CHANNEL, "to8to123");
        sPublicParams.put(APP_VERSION, "8.13.0");
        sPublicParams.put(SYSTEM_VERSION, "28");
        sPublicParams.put(APK_PACKAGE_NAME, "com.lorvelia.housekeeper");
        sPublicParams.put(APP_ID, "15");
        sPublicParams.put(VERSION, "2.5");
        sPublicParams.put(APP_OS_TYPE, "1");
        sPublicParams.put(APP_VERSION_CODE, "18500");
        sPublicParams.put(CITY_NAME, "深圳");
        sPublicParams.put(IS_NEW, "1");
        sPublicParams.put(CITY_ID, "1130");
        sPublicParams.put(CITY_iD, "1130");
        // The device model joins the board and the model with a hyphen, and initDefaultParams
        // never overwrites it.
        sPublicParams.put(DEVICE_MODEL, Build.BOARD + "-" +Build.MODEL);
    }


    /**
     * A supported value replaces the default only when it is neither null nor empty, so a blank
     * getter keeps the seeded value. For example, with the default support the app version changes
     * from "8.13.0" to "8.17.1" and the version code stays "18500". Each getter is called twice,
     * once for the check and once for the put.
     */
    public static void initDefaultParams() {
        if (notNull(TSDKHttpEngine.getTSDKSupport().getAppVersion())) {
            sPublicParams.put(APP_VERSION, TSDKHttpEngine.getTSDKSupport().getAppVersion());
        }
        if (notNull(TSDKHttpEngine.getTSDKSupport().getAppVersionCode())) {
            sPublicParams.put(APP_VERSION_CODE, TSDKHttpEngine.getTSDKSupport().getAppVersionCode());
        }
        if (notNull(TSDKHttpEngine.getTSDKSupport().getSystemVersion())) {
            sPublicParams.put(SYSTEM_VERSION, TSDKHttpEngine.getTSDKSupport().getSystemVersion());
        }
        if (notNull(TSDKHttpEngine.getTSDKSupport().getChannel())) {
            sPublicParams.put(CHANNEL, TSDKHttpEngine.getTSDKSupport().getChannel());
        }
        if (notNull(TSDKHttpEngine.getTSDKSupport().getCityName())) {
            sPublicParams.put(CITY_NAME, TSDKHttpEngine.getTSDKSupport().getCityName());
        }
        if (notNull(TSDKHttpEngine.getTSDKSupport().getCityId())) {
            sPublicParams.put(CITY_ID, TSDKHttpEngine.getTSDKSupport().getCityId());
            sPublicParams.put(CITY_iD, TSDKHttpEngine.getTSDKSupport().getCityId());
        }

    }


    /**
     * Returns true only for a string that is non-null and has at least one character.
     */
    public static boolean notNull(String param) {
        return !TextUtils.isEmpty(param);
    }


    /**
     * Overwrites any existing key, including the seeded defaults. This, or writing to the map
     * returned by getPublicParams, is the only way credential keys such as uid get in, because the
     * static block never sets them.
     */
    public static void setDefaultParams(String paramName, String paramValue) {
        sPublicParams.put(paramName, paramValue);
    }

    public static Map<String, String> getPublicParams() {
        return sPublicParams;
    }


    /**
     * Values are encoded as UTF-8 form data, so a space becomes "+" and non-ASCII characters
     * become percent escapes, while plain values such as "2.5" pass through unchanged. An encoding
     * failure skips only that entry.
     */
    public static void attachHeader(Map<String, String> params) {
        Set<Map.Entry<String, String>> entries = sPublicParams.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            try {
                params.put(entry.getKey(), URLEncoder.encode(entry.getValue(), Charset.forName("utf-8").name()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unlike attachHeader, this puts the raw values without encoding them, and a JSONException
     * drops only the entry that caused it.
     */
    public static String getPublicJson() {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : sPublicParams.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    /**
     * Builds a new map on every call. For example, if only "uid" has been set, the result holds
     * uid and source, and ticket, accountId and TO8TO_TOKEN are left out.
     */
    public static Map<String, String> getJavaUrlPublicParams() {
        Map<String, String> params = new HashMap<>();
        if (sPublicParams.containsKey("uid")) {
            params.put("uid", sPublicParams.get("uid"));
        }
        if (sPublicParams.containsKey("ticket")) {
            params.put("ticket", sPublicParams.get("ticket"));
        }
        if (sPublicParams.containsKey("accountId")) {
            params.put("accountId", sPublicParams.get("accountId"));
        }
        if (sPublicParams.containsKey("TO8TO_TOKEN")) {
            params.put("TO8TO_TOKEN", sPublicParams.get("TO8TO_TOKEN"));
        }
        params.put("source", "tbt-app");

        return params;
    }
}
