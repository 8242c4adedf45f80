/*
 * Runnable that calls loading() on the order detail activity, so that call can be posted to run
 * later.
 */
package com.lorvelia.wireless.designroot.ui.user;

class LoadingRunnable implements Runnable {
    final TOrdersDetailActivity activity;

    LoadingRunnable(TOrdersDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading();
    }
}
