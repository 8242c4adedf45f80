package com.lorvelia.design.netsdk.volleynet;

import android.content.Context;

import com.android.volley.a.i;
import com.android.volley.h;

/**
 * 功能说明: Volley 工具类，主要用以库的初始化，获取Volley RequestQueue等；
 */
public class TVolleyUtil {

    private static Context mContext;
    private static h mRequestQueue;

    /**
     * 初始化进程的单例 <code>com.android.volley.RequestQueue</code>.
     * NOTE:app启动的时候必须调用，可以在Application中初始化。
     */
    synchronized public static void initialize(Context context) {
        mContext = context;
        mRequestQueue = i.a(mContext);
        mRequestQueue.a();
    }

    public static h getRequestQueue() {
        if (null == mRequestQueue) {
            mRequestQueue = i.a(mContext);
            mRequestQueue.a();
        }
        return mRequestQueue;
    }

    public static void stop() {
        if (null != mRequestQueue) {
            mRequestQueue.b();
            mRequestQueue = null;
        }
    }
}
