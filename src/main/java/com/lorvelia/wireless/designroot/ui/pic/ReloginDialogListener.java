/*
 * Handles the confirm button of the dialog from BasePicFragment.showError(). It logs out the
 * current user if there is one and notifies user listeners. It then opens the main activity with a
 * relogin extra and finishes the fragment's activity.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class ReloginDialogListener implements TDialogUtil.onDialogClickListener {
    final BasePicFragment fragment;

    ReloginDialogListener(BasePicFragment host) {
        fragment = host;
    }

    @Override
    public void clickOk() {
        Intent intent = new Intent(fragment.getActivity(), TMainActivity.class);
        // 清除栈中位于目标Activity之上的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("relogin", true);
        // Logout and notification run only when a user is present, so the call is harmless when
        // nobody is signed in.
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().logout();
            UserManager.getInstance().notifyListeners();
        }
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
