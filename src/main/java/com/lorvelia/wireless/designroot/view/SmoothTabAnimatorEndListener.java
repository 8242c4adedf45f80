/*
 * When TSmoothTab's indicator animation ends, targetIndex catches up with selectedIndex and the
 * offset resets. The tab then redraws and its animating flag is cleared.
 */
package com.lorvelia.wireless.designroot.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SmoothTabAnimatorEndListener extends AnimatorListenerAdapter {
    final TSmoothTab smoothTab;

    SmoothTabAnimatorEndListener(TSmoothTab smoothTab) {
        this.smoothTab = smoothTab;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        smoothTab.targetIndex = smoothTab.selectedIndex;
        smoothTab.offset = 0;
        smoothTab.invalidate();
        smoothTab.animating = false;
    }
}
