/*
 * When the relogin dialog is confirmed, logs out any current user, notifies the user listeners,
 * and returns to TMainActivity with a relogin flag, finishing this activity.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class PicReloginDialogListener implements TDialogUtil.onDialogClickListener {

    final TPicDetailActivity owner;

    PicReloginDialogListener(TPicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void clickOk() {
        Intent intent = new Intent(owner.context, TMainActivity.class);
        // CLEAR_TOP removes the activities above an existing TMainActivity instead of stacking a
        // new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("relogin", true);
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().logout();
            UserManager.getInstance().notifyListeners();
        }
        owner.startActivity(intent);
        owner.finish();
    }

}
