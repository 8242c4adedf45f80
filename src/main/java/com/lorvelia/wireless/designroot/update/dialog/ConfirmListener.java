/*
 * Runs the positive button as a small state machine keyed on the button's current text. The first
 * "确定" press reveals the progress views and starts the download. Later presses toggle between "暂停"
 * and "继续". Once DownloadReceiver has relabelled the button after a finished download, a matching
 * MD5 installs the APK and a mismatch restarts the download. The dialog is first marked not
 * showing so it stays open across these presses.
 */
package com.lorvelia.wireless.designroot.update.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lorvelia.wireless.designroot.update.FileUtil;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

class ConfirmListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    ConfirmListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.actionButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
        dialog.setDialogShowing(dialogInterface, false);
        if (dialog.actionButton.getText().equals("确定")) {
            // Confirming an update resets the cancel counter, so the main activity offers optional
            // updates again.
            TSPUtil.putInt("cancel_update_count", 0);
            dialog.progressContainer.setVisibility(View.VISIBLE);
            dialog.progressBar.setVisibility(View.VISIBLE);
            dialog.messageView.setVisibility(View.GONE);
            dialog.speedView.setVisibility(View.VISIBLE);
            dialog.speedView.setText("0.0kb/s");
            dialog.startDownload();
            dialog.actionButton.setText("暂停");
        } else if (dialog.actionButton.getText().equals("暂停")) {
            dialog.actionButton.setText("继续");
            dialog.pauseDownload();
        } else if (dialog.actionButton.getText().equals("继续")) {
            dialog.actionButton.setText("暂停");
            dialog.startDownload();
        } else if (dialog.expectedMd5.equalsIgnoreCase(dialog.actualMd5)) {
            if (dialog.apkFile != null) {
                FileUtil.installApk(dialog.apkFile);
                // Marking the dialog as showing again lets this click close it once installation
                // has been started.
                dialog.setDialogShowing(dialogInterface, true);
                try {
                    dialog.activity.unregisterReceiver(dialog.downloadReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            dialog.actionButton.setText("暂停");
            dialog.startDownload();
        }
    }
}
