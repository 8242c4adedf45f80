/*
 * Click handler that scrolls the order message list to its end by calling the activity's
 * scrollToLastPosition.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;

class ScrollToLastClickListener implements View.OnClickListener {
    final TOrdersMsgActivity activity;

    ScrollToLastClickListener(TOrdersMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToLastPosition();
    }
}
