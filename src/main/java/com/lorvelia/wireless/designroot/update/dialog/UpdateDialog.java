/*
 * Serves as the response callback of the update check and owns the update prompt built from its
 * result. onResponse reads the server's TApkInfo, stores the expected MD5 and download URL, and
 * shows a non-cancelable dialog whose buttons are handled by ConfirmListener and CancelListener.
 * Showing the dialog also registers DownloadReceiver. The listeners and the receiver share state
 * through this object's package-private fields (views, buttons, MD5s, apkFile). They drive the
 * download by sending start or pause commands to TUpdateService.
 */
package com.lorvelia.wireless.designroot.update.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.update.TApkInfo;
import com.lorvelia.design.netsdk.entity.update.TDownloadInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.update.FileUtil;
import com.lorvelia.wireless.designroot.update.TUpdateService;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.view.ThemedAlertDialogBuilder;

import java.io.File;
import java.lang.reflect.Field;

public class UpdateDialog<T> extends TSimpleResponse<T> {


    TBaseActivity activity;


    private View dialogView;
    TextView messageView;
    TextView percentView;
    private TextView sizeView;
    TextView speedView;
    ProgressBar progressBar;
    LinearLayout progressContainer;
    /**
     * This is set from the dialog on the first positive press. DownloadReceiver later rewrites its
     * label to steer ConfirmListener.
     */
    Button actionButton = null;
    Button negativeButton;
    /**
     * The expected value comes from the update check and is compared case-insensitively with the
     * MD5 computed from the downloaded file.
     */
    String expectedMd5;
    String actualMd5;
    private String downloadUrl;
    File apkFile;
    private final String cancelCountKey = "cancel_update_count";

    public UpdateDialog(TBaseActivity activity) {
        this.activity = activity;
        dialogView = activity.getLayoutInflater().inflate(R.layout.download_alert_dialog, null);
        progressContainer = (LinearLayout) dialogView.findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.GONE);
        messageView = (TextView) dialogView.findViewById(R.id.message);
        percentView = (TextView) dialogView.findViewById(R.id.percent);
        sizeView = (TextView) dialogView.findViewById(R.id.size);
        speedView = (TextView) dialogView.findViewById(R.id.speed);
        speedView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(TBaseResult<T> result) {
        super.onResponse(result);
        if (result != null) {
            TApkInfo resultBody =(TApkInfo) result.getData();
            // A null target version id is taken to mean that no update is available.
            if (resultBody.getApkUpdateToVersionId() != null) {
                expectedMd5 = resultBody.getApkMD5();
                downloadUrl = resultBody.getApkDownloadUrl();
                // Update type "1" gets a "退出" negative button, so declining ends the app; every
                // other type gets "取消".
                if ("1".equals(resultBody.getApkUpdateType())) {
                    showUpdateDialog(resultBody, "退出");
                } else {
                    if (activity instanceof TMainActivity) {
                        // On the main activity an optional prompt is suppressed after five
                        // cancels. With a count of 4 it is still shown; one more cancel makes the
                        // count 5, so it is skipped from then on until a confirm resets the count
                        // to 0.
                        if (TSPUtil.getInt(cancelCountKey,0) < 5) {
                            showUpdateDialog(resultBody, "取消");
                        }
                    } else {
                        showUpdateDialog(resultBody, "取消");
                    }
                }
            } else {
                // The main activity checks silently, while other screens report "up to date" and
                // errors by toast.
                if (!(activity instanceof TMainActivity)) {
                    activity.showToast("您的应用已经是最新！");
                }
            }

        }
    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        super.onErrorResponse(error);
        if (!(activity instanceof TMainActivity)) {
            activity.showToast(error.getErrorMsg());
        }
    }

    BroadcastReceiver downloadReceiver = new DownloadReceiver(UpdateDialog.this);

    private void showUpdateDialog(TApkInfo version, String name) {
        ThemedAlertDialogBuilder dialog = new ThemedAlertDialogBuilder(activity);
        dialog.setTitle("软件更新");
        dialog.setView(dialogView);
        dialog.setNegativeButton(name, new CancelListener(UpdateDialog.this, name));
        dialog.setPositiveButton("确定", new ConfirmListener(UpdateDialog.this));
        messageView.setText(version.getApkUpdateInfo());
        Dialog updateDialog = dialog.show();
        // The receiver is registered each time the prompt is shown. It is unregistered by the
        // cancel path or after installation.
        registerDownloadReceiver();
        // Back presses and outside touches cannot dismiss the prompt, so it closes only through
        // its buttons.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Start download file.
     */
    final void startDownload() {
        // The service reads its command from the "update_action" extra. Resuming after a pause
        // uses this same call with the URL stored from the update check.
        Intent intent = new Intent(activity, TUpdateService.class);
        intent.putExtra("update_action", "start_update");
        intent.putExtra("http://pic.lorvelia.com/app/android/to8to.apk", downloadUrl);
        activity.startService(intent);
    }


    /**
     * Pause the current download.
     */
    final void pauseDownload() {
        Intent intent = new Intent(activity, TUpdateService.class);
        intent.putExtra("update_action", "pause_download");
        intent.putExtra("http://pic.lorvelia.com/app/android/to8to.apk", downloadUrl);
        activity.startService(intent);
    }


    /**
     * Reflects on the field declared by the superclass of the dialog's runtime class. Any failure
     * is only logged and leaves the flag unchanged.
     */
    void setDialogShowing(DialogInterface dialogInterface, boolean isShowing) {
        try {
            Field field = dialogInterface.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // 修改mShowing变量，设为false时点击按钮后对话框不会关闭
            field.set(dialogInterface, isShowing);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册消息广播
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("download_broad");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// 14起须声明: 只收本应用的广播
            activity.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(downloadReceiver, filter);
        }
    }

    /**
     * Feeds the service's size counts straight into the bar's max and progress; for example, a
     * fileSize of 2048 with 1024 downloaded shows the bar half full. Percent and speed are shown
     * as sent, with "%" and "kb/s" appended.
     */
    final void updateProgress(TDownloadInfo downloadInfo) {
        progressBar.setMax(downloadInfo.getFileSize());
        progressBar.setProgress(downloadInfo.getDownloadSize());
        percentView.setText(downloadInfo.getPercent() + "%");
        speedView.setText(downloadInfo.getDownloadSpeed() + "kb/s");
        sizeView.setText("共" + FileUtil.formatSize(downloadInfo.getFileSize()));
    }
}
