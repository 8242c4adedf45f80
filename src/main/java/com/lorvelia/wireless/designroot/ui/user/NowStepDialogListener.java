/*
 * Applies a choice from the current-step list dialog in the same way as the style dialog. It shows
 * the label of the chosen option, stores its index as nowStep, attaches the info to the cached
 * user and calls updateUserinfo.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.manager.UserManager;

class NowStepDialogListener implements DialogInterface.OnClickListener {
    final TUserInfoActivity activity;
    final String[] options;
    NowStepDialogListener(TUserInfoActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The label comes from options[which], so options must match the order of the dialog's
        // items.
        activity.nowstepLayout.setLeftOfArrowTextViewText(options[which]);
        activity.userInfo.setNowStep(which);
        // The cached user is updated first, so updateUserinfo sees the new step.
        UserManager.getInstance().getUser().setUserInfo(activity.userInfo);
        activity.updateUserinfo();
    }
}
