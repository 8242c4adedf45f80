/*
 * Static helpers that read the app's versionCode, produce a lowercase hex MD5 of a UTF-8 string,
 * and find the type argument a callback's class gives its generic superclass. Each helper catches
 * its own failure and falls back to 0, the input string, or null respectively.
 */
package com.lorvelia.supreme.sdk.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorvelia.supreme.sdk.net.callback.BaseCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * 获取app的版本号
     */
    public static int getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        // 0 is returned when the package lookup fails.
        int version = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                version = pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 生成md5字符串, 出错时返回原字符串
     */
    public static String encryptMD5(String hashed) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(hashed.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking turns the signed byte into 0..255, and values below 16 get a leading
                // zero, so 0x05 becomes "05".
                int random = b & 0xff;
                if (random < 0x10) {
                    sb.append("0"); // 补齐两位
                }
                sb.append(Integer.toHexString(random));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hashed;
    }

    /**
     * 根据回调接口自己获取解析的type
     *
     * @param callBack 回调接口
     * @return 父类第0个泛型参数的type
     */
    public static Type getTypeByReflection(BaseCallback callBack) {
        Type jsonType = null;
        try {
            // This works when the callback's class extends a parameterized superclass; for
            // example, an anonymous subclass of SomeCallback<User> yields User. Otherwise the cast
            // throws, the exception is caught, and null is returned.
            jsonType = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonType;
    }

}
