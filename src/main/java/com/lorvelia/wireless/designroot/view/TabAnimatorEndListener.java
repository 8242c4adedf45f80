/*
 * When TTab's indicator animation ends, currentIndex catches up with selectedIndex and the offset
 * resets. The tab then redraws and animating is cleared.
 */
package com.lorvelia.wireless.designroot.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TabAnimatorEndListener extends AnimatorListenerAdapter {
    final TTab tab;

    TabAnimatorEndListener(TTab tab) {
        this.tab = tab;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        tab.currentIndex = tab.selectedIndex;
        tab.offset = 0;
        tab.invalidate();
        tab.animating = false;
    }
}
