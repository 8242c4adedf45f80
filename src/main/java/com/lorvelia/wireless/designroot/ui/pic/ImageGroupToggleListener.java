/*
 * Switches between the image group and the detail view on each toggle, driven by the activity's
 * mIsMove flag.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.View;

/**
 * 在图集与详情之间切换
 */
class ImageGroupToggleListener implements OnToggleListener {
    final TPicDetailActivity activity;

    ImageGroupToggleListener(TPicDetailActivity host) {
        activity = host;
    }

    @Override
    public void onToggle(View toggle) {

        // The branch uses the flag's value from before the click: true loads the image group,
        // false slides right and restores the fragment. Either way the flag is then inverted.
        if (activity.mIsMove == true) {
            activity.loadImageGroup();
        } else {
            activity.mAnimationCompat.slide(false);
            activity.setFragmentBack();
        }

        activity.mIsMove = !activity.mIsMove;
    }
}
