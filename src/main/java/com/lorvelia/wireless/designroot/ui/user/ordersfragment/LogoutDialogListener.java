/*
 * On dialog OK, logs the user out if one is set, then restarts the main activity marked for
 * re-login and finishes the hosting activity.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.content.Intent;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class LogoutDialogListener implements TDialogUtil.onDialogClickListener {
    final BaseOrdersFragment fragment;

    LogoutDialogListener(BaseOrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickOk() {
        Intent intent = new Intent(fragment.getActivity(), TMainActivity.class);
        // CLEAR_TOP drops any activities above an existing main activity, and the relogin extra is
        // passed along to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("relogin", true);

        // Logout and listener notification run only when a user is set, so an already logged-out
        // state skips straight to the restart.
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().logout();
            UserManager.getInstance().notifyListeners();
        }

        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
