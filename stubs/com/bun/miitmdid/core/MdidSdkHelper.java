/*
 * Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid, vendor AAR + native msaoaidsec,
 * not served). It answers as the SDK does on a device without an OAID provider: a cert is taken
 * when one is given, and InitSdk returns 1008612 (device not supported) without calling the
 * listener, or 1008616 when no cert was taken.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20211214;

    private static boolean certInit;

    public static boolean InitCert(Context context, String cert) {
        certInit = cert != null && !cert.isEmpty();
        return certInit;
    }

    public static void setGlobalTimeout(long timeout) {
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, IIdentifierListener listener) {
        return certInit ? 1008612 : 1008616;
    }
}
