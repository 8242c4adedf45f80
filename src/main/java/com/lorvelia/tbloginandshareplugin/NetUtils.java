/*
 * Reports connectivity as one of three codes by asking the ConnectivityManager for the Wi-Fi
 * network and then the mobile network.
 */
package com.lorvelia.tbloginandshareplugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    static final int NO_NETWORK = 0;//无网络
    static final int NETWORK_WIFI = 1;//wifi网络
    static final int NETWORK_MOBILE = 2;//移动数据
    /**
     *
     * 获取网络状态
     *
     *
     *
     * @return int 网络状态 {@link #NO_NETWORK} {@link #NETWORK_WIFI}
     *         {@link #NETWORK_MOBILE}
     */
    public static int checkNetwork(Context _context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked first, so a device connected to both reports NETWORK_WIFI; a network
        // that exists but is not connected counts as absent.
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return NETWORK_WIFI;
        }
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            return NETWORK_MOBILE;
        }
        return NO_NETWORK;
    }
}
