/*
 * Moves the big picture screen through its zoom animation. When zoom-in ends, the gesture image is
 * shown. When zoom-out starts, the animated image takes over and the gesture image is hidden. When
 * zoom-out ends, the activity finishes.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.wireless.designroot.ui.discover.anima.ZoomCallback;

class BigPicCallback implements ZoomCallback {
    final TBigPicAnimActivity activity;

    BigPicCallback(TBigPicAnimActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onZoomInStart() {

    }

    @Override
    public void onZoomInEnd() {
        activity.img_gest.setVisibility(View.VISIBLE);
    }

    @Override
    public void onZoomOutStart() {
        activity.imag_anim.setVisibility(View.VISIBLE);
        activity.img_gest.setVisibility(View.GONE);
    }

    @Override
    public void onZoomOutEnd() {
        activity.finish();
    }
}
