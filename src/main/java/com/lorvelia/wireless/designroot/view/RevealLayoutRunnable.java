/*
 * Deferred click for TRevealLayout: performs the superclass click, then clears the layout's
 * clickPending flag.
 */
package com.lorvelia.wireless.designroot.view;

class RevealLayoutRunnable implements Runnable {
    final TRevealLayout revealLayout;

    RevealLayoutRunnable(TRevealLayout revealLayout) {
        this.revealLayout = revealLayout;
    }

    @Override
    public void run() {
        revealLayout.superPerformClick();
        revealLayout.clickPending = false;
    }
}
