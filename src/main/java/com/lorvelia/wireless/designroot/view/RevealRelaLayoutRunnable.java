/*
 * Deferred click for TRevealRelaLayout: performs the superclass click, then clears the layout's
 * clickPending flag afterwards.
 */
package com.lorvelia.wireless.designroot.view;

class RevealRelaLayoutRunnable implements Runnable {
    final TRevealRelaLayout revealRelaLayout;

    RevealRelaLayoutRunnable(TRevealRelaLayout revealRelaLayout) {
        this.revealRelaLayout = revealRelaLayout;
    }

    @Override
    public void run() {
        revealRelaLayout.superPerformClick();
        revealRelaLayout.clickPending = false;
    }
}
