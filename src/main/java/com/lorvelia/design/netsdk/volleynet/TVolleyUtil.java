/*
 * Holds one process-wide Volley queue. initialize stores the context and starts a queue,
 * getRequestQueue returns that queue or builds a new one after stop, and stop halts and drops it.
 */
package com.lorvelia.design.netsdk.volleynet;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 功能说明: Volley 工具类，主要用以库的初始化，获取Volley RequestQueue等；
 */
public class TVolleyUtil {

    private static Context mContext;
    private static RequestQueue mRequestQueue;

    /**
     * 初始化进程的单例 <code>com.android.volley.RequestQueue</code>.
     * NOTE:app启动的时候必须调用，可以在Application中初始化。
     */
    synchronized public static void initialize(Context context) {
        mContext = context;
        mRequestQueue = Volley.newRequestQueue(mContext);
        mRequestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        if (null == mRequestQueue) {
            // Rebuilding uses the context stored by initialize, so initialize must have run first.
            mRequestQueue = Volley.newRequestQueue(mContext);
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public static void stop() {
        if (null != mRequestQueue) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }
}
