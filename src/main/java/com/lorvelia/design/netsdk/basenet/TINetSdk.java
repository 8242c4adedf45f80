/*
 * Lifecycle contract for the network library: initialize takes an Android Context, and netStop
 * stops it.
 */
package com.lorvelia.design.netsdk.basenet;

import android.content.Context;

/**
 * 网络库的启动与停止
 */
public interface TINetSdk {
    void initialize(Context context);

    void netStop();
}
