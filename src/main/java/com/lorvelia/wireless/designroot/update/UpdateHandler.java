/*
 * Handler that holds the update service. Its switch has no cases, so every message only reaches
 * the base handleMessage.
 */
package com.lorvelia.wireless.designroot.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final TUpdateService service;

    UpdateHandler(TUpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
    }
}
