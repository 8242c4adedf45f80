/*
 * Dialog listener that reaches the activity through its DeleteClickListener parent. It shows the
 * activity's progress dialog and then calls delete(), whatever button index it receives.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        parent = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.activity.progressDialog.show();
        parent.activity.delete();
    }
}
