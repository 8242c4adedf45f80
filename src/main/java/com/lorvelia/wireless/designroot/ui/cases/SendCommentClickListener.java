/*
 * Sends a comment on click. Clicks within 500 ms of the last accepted one are ignored, and sending
 * also needs the login check to pass.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.os.SystemClock;
import android.view.View;

class SendCommentClickListener implements View.OnClickListener {

    final TCaseCommentActivity activity;

    SendCommentClickListener(TCaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // 500毫秒内的重复点击忽略
        if ((now - activity.lastClickTime) >= 500) {
            // The time is saved before the login check, so a click that fails login still blocks
            // clicks for the next 500 ms.
            activity.lastClickTime = now;
            // Passes request code 515 to the login check; sendComment runs only when the check
            // returns true.
            if (com.lorvelia.wireless.designroot.manager.UserManager.getInstance().requireLogin(activity, 515)) {
                activity.sendComment();
            }
        }
    }

}
