/*
 * Runnable that calls TMyCollectActivity.openInput, so the call can be posted and run later.
 */
package com.lorvelia.wireless.designroot.ui.user;

class OpenInputRunnable implements Runnable {
    final TMyCollectActivity activity;

    OpenInputRunnable(TMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openInput();
    }
}
