/*
 * Turns a view click into a call to the activity's onOptionsItemSelected with its confirm menu
 * item, so both paths share one handler.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TBaseActionBarActivity activity;

    ConfirmClickListener(TBaseActionBarActivity baseActionActivity){
        activity=baseActionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(activity.mMenuItemConfirm);
    }
}
