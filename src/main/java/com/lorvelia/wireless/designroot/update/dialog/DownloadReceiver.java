/*
 * Receives the update service's "download_broad" broadcasts while the prompt is shown and mirrors
 * them in the dialog's views. The action string is mapped to a numeric code. Codes 1 and 2 both
 * refresh progress from the attached TDownloadInfo, 3 means the download finished and triggers
 * verification and install, and 4 shows the paused state. It writes actualMd5 and apkFile into the
 * dialog, and ConfirmListener reads them on the next positive press.
 */
package com.lorvelia.wireless.designroot.update.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.design.netsdk.entity.update.TDownloadInfo;
import com.lorvelia.wireless.designroot.update.FileUtil;
import com.lorvelia.wireless.designroot.update.Md5Util;
import com.lorvelia.wireless.designroot.update.TUpdateService;
import com.lorvelia.wireless.designroot.update.UpdateActionCodes;

import java.io.File;

class DownloadReceiver extends BroadcastReceiver {
    final UpdateDialog dialog;

    DownloadReceiver(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int actionCode = UpdateActionCodes.getActionCode(intent.getStringExtra("update_action"));
            // This may be null for actions that carry no info; only the progress branches read it,
            // and they check for null first.
            TDownloadInfo downloadInfo = (TDownloadInfo) intent.getSerializableExtra("download_value");
            switch (actionCode) {
                case 1:
                    if (downloadInfo != null) {
                        dialog.updateProgress(downloadInfo);
                    }
                    break;
                case 3:
                    String path = intent.getStringExtra("filePath");

                    // Verify the download file.
                    dialog.actualMd5 = Md5Util.md5OfFile(path);
                    // The file is kept only for a non-empty path, so installation is skipped when
                    // no path was sent.
                    if (!TextUtils.isEmpty(path)) {
                        dialog.apkFile = new File(path);
                    }
                    dialog.percentView.setText("100%");
                    dialog.actionButton.setText("马上安装");
                    dialog.speedView.setText("下载完成");
                    // On a match the APK is installed at once. On a mismatch the button becomes
                    // "重新下载", which matches none of ConfirmListener's fixed labels, so its final
                    // branch restarts the download. Meanwhile the service is told to pause.
                    if (dialog.expectedMd5.equalsIgnoreCase(dialog.actualMd5)) {
                        if (dialog.apkFile != null) {
                            FileUtil.installApk(dialog.apkFile);
                        }
                    } else {
                        dialog.activity.showToast("校验码错误，请重新下载");
                        dialog.actionButton.setText("重新下载");
                        Intent intent1 = new Intent(dialog.activity, TUpdateService.class);
                        intent1.putExtra("update_action", "pause_download");
                        dialog.activity.startService(intent1);
                        break;
                    }
                    break;
                case 2:
                    if (downloadInfo != null) {
                        dialog.updateProgress(downloadInfo);
                    }
                    break;
                case 4:
                    dialog.speedView.setText("已暂停");
                    break;
            }
        }
    }
}
