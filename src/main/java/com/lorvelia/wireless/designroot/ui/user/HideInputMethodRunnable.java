/*
 * Delayed task that SendMsgResponseListener posts after a message is sent; when run, it asks the
 * message activity to hide the soft keyboard.
 */
package com.lorvelia.wireless.designroot.ui.user;

class HideInputMethodRunnable implements Runnable {
    final SendMsgResponseListener listener;

    HideInputMethodRunnable(SendMsgResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideInputMethod();
    }
}
