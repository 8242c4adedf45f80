/*
 * Handles a back tap on the big picture screen. When an animation helper exists, it plays the exit
 * animation with the stored animation info and URL.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

class PicBackListener implements View.OnClickListener {
    final TBigPicAnimActivity activity;

    PicBackListener(TBigPicAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no helper there is nothing to animate, so the activity closes at once instead.
        if (activity.picAnimationHelper != null)
            activity.picAnimationHelper.startExitAnimation(activity.animInfo, activity.imgurl);
        else
            activity.finish();
    }
}
