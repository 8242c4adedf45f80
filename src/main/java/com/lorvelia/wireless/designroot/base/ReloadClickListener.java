/*
 * Calls initDate on the TBaseActivityTest given at construction each time the attached view is
 * clicked.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TBaseActivityTest activity;

    ReloadClickListener(TBaseActivityTest activityTest){
        activity=activityTest;
    }

    @Override
    public void onClick(View v) {
        activity.initDate();
    }
}
