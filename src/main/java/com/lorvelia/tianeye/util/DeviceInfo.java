/*
 * Caches device and app attributes in static fields for the rest of the SDK. init must run first:
 * it stores the context, sets up OpenDeviceId, reads the first id and fills manufacturer, OS
 * version, brand, model and screen size at once. Several other getters compute on first call
 * through Utils, store the result and fall back to "unknown" when it comes back empty; those that
 * check mContext return null or "" until init has run. Network type and location are recomputed on
 * every call. logFirstInstallEvent uses default shared preferences so the install event is
 * reported only while the stored flag is still unset.
 */
package com.lorvelia.tianeye.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lorvelia.tianeye.TianEye;

public class DeviceInfo {
    /**
     * Public and settable; stays null until setAndroidId is called, as nothing else here assigns
     * it.
     */
    public static String androidId;
    private static Context mContext;
    private static String brand;
    private static String carrier;
    private static String manufacturer;
    /**
     * volatile makes a value written on one thread visible to readers on other threads.
     */
    private static volatile String deviceId;
    private static volatile String firstId;
    private static volatile String oaid;
    private static String regId;
    private static String imei;
    private static String model;
    private static String screenHeight;
    private static String screenWidth;
    private static String osVersion;
    private static String appVersion;
    private static int versionCode;
    /**
     * Typed Object because Bundle.get returns whatever type the manifest meta-data holds, for
     * example an Integer for a numeric value.
     */
    private static Object channel;
    private static String macAdress;
    private static volatile String ssid;
    private static volatile String ipAddress;
    private static String userAgent;
    private static String sessionID;
    private static boolean firstInstallation;
    private static boolean appExitFlag;
    private static boolean isSupportMSA;

    public static String getAndroidId() {
        return androidId;
    }

    public static void setAndroidId(String androidId) {
        DeviceInfo.androidId = androidId;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Eager values use "UNKNOWN" in upper case, while the lazy getters below fall back to
     * lower-case "unknown".
     */
    public static void init(Context ctx) {
        mContext = ctx;
        OpenDeviceId.initMsaSDK(ctx);
        firstId = OpenDeviceId.getDeviceId(ctx);
        manufacturer = com.lorvelia.tianeye.util.Utils.getManufacturer();
        osVersion = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = "UNKNOWN";
        } else {
            osVersion = osVersion.trim();
        }

        brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            brand = "UNKNOWN";
        } else {
            brand = brand.trim();
        }

        model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "UNKNOWN";
        } else {
            model = model.trim();
        }

        // Starts from DisplayMetrics, which can leave out system bars; getRealSize then replaces
        // only the height with the full display height, so the width keeps the DisplayMetrics
        // value.
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels + "";
        screenWidth = dm.widthPixels + "";
        try {
            WindowManager wm =
                    (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            if (wm != null) {
                wm.getDefaultDisplay().
                        getRealSize(point);
                screenHeight = String.valueOf(point.y);
            }
        } catch (Exception e) {
            // Restores the DisplayMetrics height in case getRealSize failed partway.
            screenHeight = dm.heightPixels + "";
        }

    }

    /**
     * Taken only by reInitFirstId; other reads and writes of firstId do not synchronize on it.
     */
    private static final Object lock = new Object();

    /**
     * Deletes the id stored by OpenDeviceId and reads it again, replacing firstId; the lock keeps
     * two concurrent calls from interleaving their delete and read.
     */
    public static void reInitFirstId(Context ctx) {
        synchronized (lock) {
            OpenDeviceId.deleteDeviceId(ctx);
            firstId = OpenDeviceId.getDeviceId(ctx);
        }
    }

    public static String getModel() {
        return model;
    }

    public static String getBrand() {
        return brand;
    }

    /**
     * Any non-empty value is kept for good, and "unknown" is non-empty, so a failed lookup is
     * cached as well and not retried.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = com.lorvelia.tianeye.util.Utils.getDeviceId(mContext);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "unknown";
            }
        }
        return deviceId;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    /**
     * Without a context imei stays null and the lookup is retried on the next call; with one, an
     * empty result is pinned as "unknown".
     */
    public static String getImei() {
        if (TextUtils.isEmpty(imei)) {
            if (Validate.notNull(mContext)) {
                imei = com.lorvelia.tianeye.util.Utils.getIMEI(mContext);
                if (TextUtils.isEmpty(imei)) {
                    imei = "unknown";
                }
            }
        }
        return imei;
    }

    public static String getMacAdress() {
        // Also waits for OpenDeviceId.isGranted; until then it returns the current value, normally
        // null, and tries again on the next call.
        if (TextUtils.isEmpty(macAdress) && Validate.notNull(mContext) && OpenDeviceId.isGranted()) {
            macAdress = com.lorvelia.tianeye.util.Utils.getMacAddress(mContext);
            if (TextUtils.isEmpty(macAdress)) {
                macAdress = "unknown";
            }
        }
        return macAdress;
    }

    public static String getManufacturer() {
        return manufacturer;
    }

    public static String getCarrier() {
        if (TextUtils.isEmpty(carrier)) {
            if (Validate.notNull(mContext)) {
                carrier = com.lorvelia.tianeye.util.Utils.getCarrier(mContext);
                if (TextUtils.isEmpty(carrier)) {
                    carrier = "unknown";
                }
            }
        }
        return carrier;
    }

    /**
     * Not cached: each call asks Utils again, and any exception or missing context yields "".
     */
    public static String getNetworkType() {
        try {
            if (Validate.notNull(mContext)) {
                return com.lorvelia.tianeye.util.Utils.networkType(mContext);
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static String getNetworkTypeInfoUpload() {
        try {
            if (Validate.notNull(mContext)) {
                return com.lorvelia.tianeye.util.Utils.networkTypeInfoUpload(mContext);
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static String getSSID() {
        // Unlike the other lazy getters there is no "unknown" fallback, so an empty result is
        // looked up again on every call.
        if (Validate.notNull(mContext) && TextUtils.isEmpty(ssid)) {
            ssid = com.lorvelia.tianeye.util.Utils.getSSID(mContext);
        }
        return ssid;
    }

    public static String getIPAddress() {
        if (Validate.notNull(mContext) && TextUtils.isEmpty(ipAddress)) {
            ipAddress = com.lorvelia.tianeye.util.Utils.getIPAddress(true);
            if (TextUtils.isEmpty(ipAddress)) {
                ipAddress = "unknown";
            }
        }
        return ipAddress;
    }

    /**
     * Also sets versionCode and, if channel is still null, channel; getVersionCode returns 0 and
     * getChannel may return null until this has run once with a context.
     */
    public static String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            if (Validate.notNull(mContext)) {
                try {
                    PackageManager packageManager = mContext.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                    appVersion = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;

                    ApplicationInfo appInfo =
                            packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                    // A channel set earlier through setChannel is kept, since meta-data is read
                    // only while channel is null.
                    if (DeviceInfo.channel == null) {
                        if (appInfo != null && appInfo.metaData != null) {
                            // Bundle.get returns null when the key is absent, which leaves channel
                            // null.
                            channel = appInfo.metaData.get("UMENG_CHANNEL");
                        } else {
                            channel = "unknown";
                        }
                    }
                } catch (Exception e) {
                    if (TianEye.isDebugEnabled()) {
                        com.lorvelia.tianeye.util.Utils.logd("TianeyeSDK.", "Exception getting app version name", e);
                    }
                    // Overwrites channel with "unknown" even if setChannel gave it a value before.
                    channel = "unknown";
                    appVersion = "unknown";
                }
            }
        }
        return appVersion;
    }

    /**
     * Built once per process and then reused: seconds since the epoch, eight random characters and
     * the first id are joined and encoded by Utils, then prefixed with "s_". With 42000 ms on the
     * clock, random "k3x9p0qa" and first id "abc", the input is "42k3x9p0qaabc".
     */
    public static String getSessionId(Context context) {

        if (TextUtils.isEmpty(sessionID)) {
            String randomStr = getRandomStr();
            String tmpStr = Long.toString(System.currentTimeMillis() / 1000) + randomStr + DeviceInfo.getFirstId();
            sessionID = "s_" + com.lorvelia.tianeye.util.Utils.encodeToLowerCase(tmpStr);
        }
        return sessionID;
    }

    /**
     * Math.random is in [0, 1), so the index runs from 0 to 35 and stays inside the 36-character
     * alphabet; 0.5 gives 18, which is 'i'.
     */
    public static String getRandomStr() {
        String string = "0123456789abcdefghijklmnopqrstuvwxyz";
        char[] chars = new char[8];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = string.charAt((int) (Math.random() * string.length()));
        }
        return new String(chars);
    }

    public static Object getChannel() {
        return channel;
    }

    public static void setChannel(Object channel) {
        DeviceInfo.channel = channel;
    }

    public static String getScreenWidth() {
        return screenWidth;
    }

    public static String getScreenHeight() {
        return screenHeight;
    }

    public static String getLatitude() {
        if (Validate.notNull(mContext)) {
            // Concatenating with "" turns whatever Utils returns, number or null, into text;
            // nothing is cached.
            return com.lorvelia.tianeye.util.Utils.getLatitude(mContext) + "";
        }
        return "";
    }

    public static String getLongitude() {
        if (Validate.notNull(mContext)) {
            return com.lorvelia.tianeye.util.Utils.getLongitude(mContext) + "";
        }
        return "";
    }

    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = com.lorvelia.tianeye.util.Utils.getUserAgent();
        }
        return userAgent;

    }

    public static String getAppName() {
        return TianEye.getApplicationId();
    }

    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * Without a context an empty id is returned as it is (null or ""); with one it becomes
     * "unknown" and stays so until setFirstId or reInitFirstId replaces it.
     */
    public static String getFirstId() {
        if (TextUtils.isEmpty(firstId)) {
            if (!Validate.notNull(mContext)) {
                return firstId;
            }
            firstId = "unknown";
        }
        return firstId;
    }

    public static void setFirstId(String firstId) {
        DeviceInfo.firstId = firstId;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        DeviceInfo.oaid = oaid;
    }

    public static void setRegId(String regId) {
        DeviceInfo.regId = regId;
    }

    public static String getRegId() {
        return regId;
    }

    public static boolean isSupportMSA() {
        return isSupportMSA;
    }

    public static void setIsSupportMSA(boolean isSupportMSA) {
        DeviceInfo.isSupportMSA = isSupportMSA;
    }

    @Deprecated
    public static boolean getFirstInstallation() {
        return firstInstallation;
    }

    /**
     * commit writes synchronously, so false is on disk before the event is reported; every later
     * call reads false and reports nothing.
     */
    public static void logFirstInstallEvent(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        DeviceInfo.firstInstallation = prefs.getBoolean(Constants.FIRST_TRACK_INSTALLATION, true);
        if (DeviceInfo.firstInstallation) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(Constants.FIRST_TRACK_INSTALLATION, false);
            editor.commit();
            TianEye.getInstance().reportEvent(Constants.InternalEvents.APP_INSTALL);
        }
    }

}
