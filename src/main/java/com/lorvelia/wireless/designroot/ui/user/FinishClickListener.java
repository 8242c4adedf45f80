/*
 * Click handler that closes its TMycoinActivity by calling finish.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TMycoinActivity activity;

    FinishClickListener(TMycoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
