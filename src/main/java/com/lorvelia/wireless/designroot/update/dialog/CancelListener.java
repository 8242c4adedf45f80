/*
 * Handles the negative button of the update prompt. It stops listening for download broadcasts and
 * asks the update service to pause. After a "取消" press the dialog then closes, and the press is
 * counted when the screen is TMainActivity. Any other label ends the whole process.
 */
package com.lorvelia.wireless.designroot.update.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

class CancelListener implements DialogInterface.OnClickListener {

    final UpdateDialog dialog;
    final String action;

    CancelListener(UpdateDialog dialog, String action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.negativeButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_NEGATIVE);
        try {
            // unregisterReceiver throws when the receiver is not registered, for example on a
            // second press, so the failure is only logged.
            dialog.activity.unregisterReceiver(dialog.downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.pauseDownload();
        if (action.equals("取消")) {
            if (dialog.activity instanceof TMainActivity) {
                // UpdateDialog.onResponse reads this counter and stops offering optional updates
                // on the main activity once it reaches 5.
                TSPUtil.putInt("cancel_update_count", TSPUtil.getInt("cancel_update_count", 0) + 1);
            }
            dialog.setDialogShowing(dialogInterface, true);
        } else {
            System.exit(0);
        }
    }
}
