/*
 * Drives a TLoadingView's frame loop: each message with what 1 advances the view one phase,
 * redraws it and reposts itself after 300 ms, so one message keeps it going.
 */
package com.lorvelia.wireless.designroot.view;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final TLoadingView view;

    LoadingHandler(TLoadingView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            view.advanceFrame();
            view.invalidate();
            view.handler.sendEmptyMessageDelayed(1, 300L);
        }
    }
}
