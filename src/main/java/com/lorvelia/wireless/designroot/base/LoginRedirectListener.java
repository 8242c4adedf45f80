/*
 * Handles confirmation of the relogin dialog: it clears any stored user, returns to the main
 * activity with a relogin flag and closes the current activity.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.Intent;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class LoginRedirectListener implements TDialogUtil.onDialogClickListener {
    final BaseDataFragment dataFragment;

    LoginRedirectListener(BaseDataFragment dataFragment) {
        this.dataFragment = dataFragment;
    }

    @Override
    public void clickOk() {
        Intent intent = new Intent(dataFragment.getActivity(), TMainActivity.class);
        // With CLEAR_TOP, an existing main activity in the task is brought back and the activities
        // above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("relogin", true);
        // Logout and the listener notification both happen before the main activity is started.
        if (UserManager.getInstance().getUser() != null) {
            //如果登录状态失效
            UserManager.getInstance().logout();
            UserManager.getInstance().notifyListeners();
        }
        dataFragment.startActivity(intent);
        dataFragment.getActivity().finish();
    }
}
