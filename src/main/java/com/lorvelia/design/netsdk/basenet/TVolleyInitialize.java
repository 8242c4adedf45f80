/*
 * TINetSdk implementation that hands initialize and netStop to TVolleyUtil, which owns the queue
 * that addRequest uses.
 */
package com.lorvelia.design.netsdk.basenet;

import android.content.Context;

import com.lorvelia.design.netsdk.volleynet.TVolleyUtil;

public class TVolleyInitialize implements TINetSdk {
    @Override
    public void initialize(Context context) {
        TVolleyUtil.initialize(context);
    }

    @Override
    public void netStop() {
        TVolleyUtil.stop();
    }
}
