/*
 * TINetSdk implementation in which initialize and netStop do nothing.
 */
package com.lorvelia.design.netsdk.basenet;

import android.content.Context;

public class TOtherNetInitialize implements TINetSdk {
    @Override
    public void initialize(Context context) {

    }


    @Override
    public void netStop() {

    }
}
