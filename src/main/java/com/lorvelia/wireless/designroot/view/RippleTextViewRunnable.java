/*
 * Deferred click for RippleTextView: performs the real click, then clears clickPending so a later
 * click can be queued.
 */
package com.lorvelia.wireless.designroot.view;

class RippleTextViewRunnable implements Runnable {
    final RippleTextView rippleView;

    RippleTextViewRunnable(RippleTextView rv) {
        this.rippleView = rv;
    }

    @Override
    public void run() {
        rippleView.superPerformClick();
        rippleView.clickPending = false;
    }
}
