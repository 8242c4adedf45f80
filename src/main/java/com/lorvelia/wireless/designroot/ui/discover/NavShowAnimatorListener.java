/*
 * Runs when the nav-show animation ends. It marks the activity's sticky nav layout as SHOW and
 * clears its show-animating flag, so the layout stops treating a show as still running.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorvelia.wireless.designroot.ui.discover.view.TStickyNavLayout;

public class NavShowAnimatorListener extends AnimatorListenerAdapter {
    final TDesignerDetailActivity activity;


    public NavShowAnimatorListener(TDesignerDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mLayout.setStatus(TStickyNavLayout.Status.SHOW);
        activity.mLayout.setShowAnimIng(false);
    }

}
