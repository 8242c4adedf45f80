/*
 * Static helpers for the tracking SDK: debug-gated logging, JSON merging, AES and MD5 encoding,
 * and readers for device, network and location facts. Readers that need a permission check it
 * first and return an empty string, null or 0 when it is missing. This lets absent permissions
 * show up as blank fields.
 */
package com.lorvelia.tianeye.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.annotation.IgnoreTrackAppPageCycle;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 内部工具：日志、JSON 合并、设备与网络信息（无权限时返回空）
 */
public class Utils {

    /**
     * A fixed UTF-8 charset keeps AES and MD5 results independent of the device's default charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 已知无效的 androidId / IMEI / OAID
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    private Utils() {
    }

    /**
     * Only null and the empty string count; a string of spaces does not.
     */
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 将 from 的全部字段复制到 into
     */
    public static void mergeJSONObject(JSONObject from, JSONObject into) throws JSONException {
        // A null source or target makes this a no-op; keys already in into are overwritten by
        // from's values.
        if (from == null || into == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }

    public static void logd(String tag, String msg) {
        // The debug flag is read on every call, so toggling it takes effect at once.
        if (TianEye.isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void logd(String tag, Throwable t) {
        if (TianEye.isDebugEnabled()) {
            // The throwable's toString is the message; a null throwable logs "null".
            Log.d(tag, String.valueOf(t), t);
        }
    }

    public static void logd(String tag, String msg, Throwable t) {
        if (TianEye.isDebugEnabled()) {
            Log.d(tag, msg, t);
        }
    }

    /**
     * 上报数据加密：AES/ECB/PKCS5Padding，UTF-8 明文，结果 Base64（NO_WRAP）
     */
    public static class Aes {

        private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

        public static String encrypt(String plain, String key) {
            // The key's UTF-8 bytes must be 16, 24 or 32 long for AES; any other length, a null
            // argument or any cipher error is logged and gives an empty string.
            try {
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
                return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
            } catch (Exception e) {
                logd("TianeyeSDK.", e);
                return "";
            }
        }
    }

    public static boolean isConnected() {
        // Reads the context from DeviceInfo.getContext(); with no context the answer is false.
        Context context = DeviceInfo.getContext();
        if (context == null) {
            return false;
        }
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isIgnoredTrackAppPageCycle(Class clazz) {
        return clazz != null && clazz.isAnnotationPresent(IgnoreTrackAppPageCycle.class);
    }

    public static String getManufacturer() {
        // Null or empty maps to UNKNOWN; other values are trimmed.
        return TextUtils.isEmpty(Build.MANUFACTURER) ? "UNKNOWN" : Build.MANUFACTURER.trim();
    }

    public static String getDeviceId(Context context) {
        return getIMEI(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Without READ_PHONE_STATE the result is an empty string; the platform call may still
        // return null, which passes through.
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : tm.getDeviceId();
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = wifiInfo(context);
        // Empty when the Wi-Fi permission is missing or there is no connection info; otherwise
        // whatever the platform reports.
        return info == null ? "" : info.getMacAddress();
    }

    public static String getCarrier(Context context) {
        if (context == null) {
            return "";
        }
        // No permission check is made here; a missing telephony service gives an empty string.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * @return wifi / mobile / none
     */
    public static String networkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected network that is not Wi-Fi, ethernet included, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * @return WIFI，或移动网络的制式名（如 LTE），无网络时 NONE
     */
    public static String networkTypeInfoUpload(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // The subtype name, such as LTE, is preferred; when it is empty, the type name, such as
        // MOBILE, is used instead.
        return TextUtils.isEmpty(info.getSubtypeName()) ? info.getTypeName() : info.getSubtypeName();
    }

    public static String getSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return "";
        }
        // The platform wraps SSIDs in double quotes; removing every quote turns a quoted Office
        // into Office.
        return info.getSSID().replace("\"", "");
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family in interface
            // enumeration order. IPv6 text may carry a %interface suffix. Any failure, including
            // having no interfaces, gives an empty string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            logd("TianeyeSDK.", e);
        }
        return "";
    }

    /**
     * MD5，小写十六进制
     */
    public static String encodeToLowerCase(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints as ff; the
                // 16-byte digest gives 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // On failure the input comes back unchanged, so a null input is returned as null.
            return s;
        }
    }

    @SuppressLint("MissingPermission")
    public static double getLatitude(Context context) {
        Location location = lastLocation(context);
        // 0 means no location was available.
        return location == null ? 0 : location.getLatitude();
    }

    @SuppressLint("MissingPermission")
    public static double getLongitude(Context context) {
        Location location = lastLocation(context);
        return location == null ? 0 : location.getLongitude();
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // Falls back to "Android " plus the release, such as "Android 13", when the http.agent
        // property is empty.
        return TextUtils.isEmpty(agent) ? "Android " + Build.VERSION.RELEASE : agent;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        if (context == null) {
            return "";
        }
        // The platform value is returned unchecked; isValidAndroidId decides whether it is usable.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 空、"unknown"、已知无效值和全 0 都不是有效的设备标识
     */
    public static boolean isValidAndroidId(String id) {
        // unknown is matched in any case, but null only in lower case.
        if (TextUtils.isEmpty(id) || "unknown".equalsIgnoreCase(id) || "null".equals(id)
                || BAD_ANDROID_ID.equals(id)) {
            return false;
        }
        // An id made only of zeros and dashes, such as 0000-0000, is rejected because nothing
        // remains after stripping them.
        return !id.replace("0", "").replace("-", "").isEmpty();
    }

    private static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no context, no connectivity service or no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    @SuppressLint("MissingPermission")
    private static Location lastLocation(Context context) {
        // Either coarse or fine location permission is enough.
        if (!hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && !hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider's cached fix is read; no new location is requested, and
            // any exception gives null.
            return lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }
}
