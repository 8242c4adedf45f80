/*
 * Maps addresses onto an optional backend base and tests whether an address is on it. A value from
 * setBase overrides the system property, and the base is re-read on every call.
 */
package com.lorvelia.design.netsdk.basenet;

import android.text.TextUtils;

/**
 * 后台地址设置：所有接口地址都经过 url(...)。
 * 没有设置时原样使用代码里的地址；设置后（系统属性 designroot.backend 或 setBase，
 * 例如 "http://127.0.0.1:8080"）只换掉 scheme、主机和端口，路径不变。
 */
public class TApiHost {
    public static final String PROPERTY = "designroot.backend";

    private static String sBase;

    public static void setBase(String base) {
        sBase = base;
    }

    public static String getBase() {
        return sBase != null ? sBase : System.getProperty(PROPERTY);
    }

    /** 地址是否在已设置的后台上：登录凭据只发给它。 */
    public static boolean isBackend(String address) {
        String base = getBase();
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        return address.startsWith(base.endsWith("/") ? base : base + "/");
    }

    public static String url(String literal) {
        String base = getBase();
        if (TextUtils.isEmpty(base)) {
            return literal;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int hostStart = literal.indexOf("://") + 3;
        int pathStart = literal.indexOf('/', hostStart);
        return base + (pathStart < 0 ? "" : literal.substring(pathStart));
    }
}
