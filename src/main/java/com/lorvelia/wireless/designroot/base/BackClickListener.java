/*
 * Forwards a click on the view it is attached to into the activity's onOptionsItemSelected,
 * passing the activity's back menu item.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TBaseActionBarActivity activity;

    BackClickListener(TBaseActionBarActivity baseActionActivity){
        activity=baseActionActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onOptionsItemSelected(activity.mMenuItemBack);
    }
}
