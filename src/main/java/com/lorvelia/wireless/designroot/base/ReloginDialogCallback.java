/*
 * When the dialog's OK is pressed, logs out any current user and tells the user manager's
 * listeners. It then starts TMainActivity with FLAG_ACTIVITY_CLEAR_TOP and a relogin extra set to
 * true, and finishes the current activity.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.Intent;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class ReloginDialogCallback implements TDialogUtil.onDialogClickListener {
    final TBaseActivity activity;

    ReloginDialogCallback(TBaseActivity activity){
        this.activity=activity;
    }
    @Override
    public void clickOk() {
        Intent toMain=new Intent(activity.context,TMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toMain.putExtra("relogin",true);
        // Logout and notification happen only when a user is held; with no user, navigation still
        // goes ahead.
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().logout();
            UserManager.getInstance().notifyListeners();
        }
        activity.startActivity(toMain);
        activity.finish();
    }
}
