/*
 * Deferred click for TRevealLinearLayout: performs the superclass click, then clears the layout's
 * clickPending flag afterwards.
 */
package com.lorvelia.wireless.designroot.view;

class RevealLinearLayoutRunnable implements Runnable {
    final TRevealLinearLayout revealLinearLayout;

    RevealLinearLayoutRunnable(TRevealLinearLayout revealLinearLayout) {
        this.revealLinearLayout = revealLinearLayout;
    }

    @Override
    public void run() {
        revealLinearLayout.superPerformClick();
        revealLinearLayout.clickPending = false;
    }
}
