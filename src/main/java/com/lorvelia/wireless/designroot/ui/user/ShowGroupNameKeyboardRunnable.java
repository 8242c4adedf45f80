/*
 * Runnable that forces the soft keyboard open for the activity's edtName field. It gets the input
 * method service, asks it to show input for that field, and then toggles the keyboard with
 * SHOW_FORCED.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowGroupNameKeyboardRunnable implements Runnable {
    final TEdtImageGroupActivity activity;

    ShowGroupNameKeyboardRunnable(TEdtImageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.edtName, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
