/*
 * Runs when the nav-hide animation ends. It marks the activity's sticky nav layout as HID and then
 * clears the layout's hide-animating flag, so the layout no longer counts a hide as in progress.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lorvelia.wireless.designroot.ui.discover.view.TStickyNavLayout;

public class NavHideAnimatorListener extends AnimatorListenerAdapter {
    final TDesignerDetailActivity activity;


    public NavHideAnimatorListener(TDesignerDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mLayout.setStatus(TStickyNavLayout.Status.HID);
        activity.mLayout.setHidAnimImg(false);
    }

}
