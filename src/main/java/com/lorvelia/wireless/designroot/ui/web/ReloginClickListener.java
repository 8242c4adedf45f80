/*
 * Dialog listener that, on confirmation, returns to the main screen flagged for a fresh login. It
 * logs out any current user, starts the activity from the callback's context and then closes that
 * callback.
 */
package com.lorvelia.wireless.designroot.ui.web;

import android.content.Intent;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class ReloginClickListener implements TDialogUtil.onDialogClickListener {

    ReloginClickListener(TBaseJsCallBack callBack) {
        this.callBack = callBack;
    }

    final TBaseJsCallBack callBack;


    @Override
    public void clickOk() {
        Intent intent = new Intent(callBack.context, TMainActivity.class);
        // CLEAR_TOP removes any activities above an existing main activity instead of stacking a
        // new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("relogin", true);
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().logout();
        }
        callBack.context.startActivity(intent);
        callBack.close();
    }


}
