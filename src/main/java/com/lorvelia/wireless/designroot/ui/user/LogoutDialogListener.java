/*
 * Confirm handler for the logout dialog: it logs the user out, then notifies UserManager's
 * listeners, so they already see the logged-out state, and closes the settings activity.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class LogoutDialogListener implements TDialogUtil.onDialogClickListener {
    final TSettingActivity activity;

    LogoutDialogListener(TSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickOk() {
        UserManager.getInstance().logout();
        UserManager.getInstance().notifyListeners();
        activity.finish();
    }
}
