/*
 * Animation callback for the picker activity's folder panel; only the end of the animation is
 * acted on.
 */
package com.lorvelia.media.selectpic;

import android.view.View;
import android.view.animation.Animation;

class FolderPanelAnimListener implements Animation.AnimationListener {
    final TSelectPicActivity activity;
        FolderPanelAnimListener(TSelectPicActivity activity){
            this.activity = activity;
        }
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hiding only at the end keeps the panel drawn while it animates, and GONE also
            // removes it from layout.
            activity.folderPanle.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
