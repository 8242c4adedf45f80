/*
 * A close tap only starts the smooth image view's zoom-out animation; the activity is not finished
 * here.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

class SmoothCloseListener implements View.OnClickListener {
    final TBigPicAnimActivity1 activity;

    SmoothCloseListener(TBigPicAnimActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.smoothImageView.animateOut();
    }
}
