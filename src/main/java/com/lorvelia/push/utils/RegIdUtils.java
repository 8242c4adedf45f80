/*
 * Keeps the vendor push registration id in a static field. init asks the push SDK that matches the
 * detected ROM for its id and falls back to the value cached in the default SharedPreferences.
 * getTo8toPlatform then maps the ROM to a platform constant once an id is known. Until init runs,
 * getRegId returns null and getTo8toPlatform returns the Jiguang default.
 */
package com.lorvelia.push.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.meizu.cloud.pushsdk.PushManager;
import com.lorvelia.push.PushComtants;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 获取推送的 regId 通过sDK或者SP
 */
public class RegIdUtils {


    public static String sRegId;

    public static String SP_PUSH_REGID = "PUSH_REGID";

    public static String getRegId() {
        return sRegId;
    }

    public static void setRegId(String regId) {
        sRegId = regId;
    }

    public static void init(Context context) {
        String regId = "";
        // The EMUI branch queries no SDK, so on EMUI the id comes only from the SharedPreferences
        // cache.
        if (RomUtils.isEmui()) {//华为
        } else if (RomUtils.isMiui()) {//小米
            String s = MiPushClient.getRegId(context);
            if (!TextUtils.isEmpty(s)) {
                regId = s;
            }
        } else if (RomUtils.isOppo()) {//oppo
            regId = HeytapPushManager.getRegisterID();
        } else if (RomUtils.isVivo()) {//vivo
            regId = PushClient.getInstance(context).getRegId();
        } else if (RomUtils.isFlyme()) {//魅族
            regId = PushManager.getPushId(context);
        }

        // SDK 未获取到
        if (TextUtils.isEmpty(regId)){
            regId = RegIdUtils.get(context, SP_PUSH_REGID);
            TPushLog.d("TPushHelper", "init cache regId:"+regId);
        }
        setRegId(regId);
    }

    public static int getTo8toPlatform(){
        String regId = RegIdUtils.getRegId();
        int platform = PushComtants.PLATFORM_JIGUANG;
        String tag = "极光";
        // With no vendor id the Jiguang platform is kept; a ROM name outside the five cases also
        // keeps it, even when an id exists.
        if (!TextUtils.isEmpty(regId)) {
            switch (RomUtils.getName()) {
                case "EMUI":
                    platform = PushComtants.PLATFORM_HUAWEI;
                    tag = "华为";
                    break;
                case "MIUI":
                    platform = PushComtants.PLATFORM_XIAOMI;
                    tag = "小米";
                    break;
                case "OPPO":
                    platform = PushComtants.PLATFORM_OPPO;
                    tag = "OPPO";
                    break;
                case "VIVO":
                    platform = PushComtants.PLATFORM_VIVO;
                    tag = "VIVO";
                    break;
                case "FLYME":
                    platform = PushComtants.PLATFORM_MEIZU;
                    tag = "魅族";
                    break;
                default:
                    break;
            }
        }
        TPushLog.d("TPushHelper", "Utils 获取到 "+tag+" 的 厂商regId:"+ regId );
        return platform;
    }


    /**
     * commit writes synchronously and blocks the calling thread until it is done; init reads the
     * SP_PUSH_REGID key back only when the SDK yields no id.
     */
    public static void save(Context context, String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String get(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(key, null);
    }
}
