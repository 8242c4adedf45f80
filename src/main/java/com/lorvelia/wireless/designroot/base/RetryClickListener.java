/*
 * Each click on the view it is attached to calls initDate on the TBaseActivityTest passed in at
 * construction.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TBaseActivityTest activity;

    RetryClickListener(TBaseActivityTest activityTest){
        activity=activityTest;
    }

    @Override
    public void onClick(View v) {
        activity.initDate();
    }
}
