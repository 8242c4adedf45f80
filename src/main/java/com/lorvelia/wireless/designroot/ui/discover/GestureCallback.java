/*
 * Handles the animation state codes of the second big picture screen. When action 1 ends, the
 * gesture image is shown and the glide loader loads the URL into it. When action 2 starts, the
 * gesture image is hidden. When action 2 ends, the activity finishes. Any other code is ignored.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.wireless.designroot.ui.discover.view.AnimStateCallback;

class GestureCallback implements AnimStateCallback{
    final TBigPicAnimActivity1 activity;

    GestureCallback(TBigPicAnimActivity1 activity){
        this.activity = activity;
    }

    @Override
    public void onAnimEnd(int action) {
        switch (action) {
            case 1:
                activity.img_gest.setVisibility(View.VISIBLE);
                activity.glideLoder.loadImage(activity.imgLocation.getUrl(), activity.img_gest);
                break;
            case 2:
                activity.finish();
        }
    }

    @Override
    public void onAnimStart(int action) {
        switch (action) {
            case 2:
                activity.img_gest.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
