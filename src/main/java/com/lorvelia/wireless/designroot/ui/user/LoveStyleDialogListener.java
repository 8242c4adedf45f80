/*
 * Applies a choice from the favourite-style list dialog. It shows the chosen label on the row,
 * stores the option index as loveStyle, puts the edited userInfo on the cached user and then asks
 * the activity to save it.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.manager.UserManager;

class LoveStyleDialogListener implements DialogInterface.OnClickListener {
    final TUserInfoActivity activity;
    final String[]options;
    LoveStyleDialogListener(TUserInfoActivity activity, String[]options) {
        this.activity = activity;
        this.options = options;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is an index into options; for example, 2 shows options[2] and stores the int 2
        // rather than the label.
        activity.lovestyleLayout.setLeftOfArrowTextViewText(options[which]);
        activity.userInfo.setLoveStyle(which);
        // The cached user gets the edited info before updateUserinfo runs.
        UserManager.getInstance().getUser().setUserInfo(activity.userInfo);
        activity.updateUserinfo();
    }
}
