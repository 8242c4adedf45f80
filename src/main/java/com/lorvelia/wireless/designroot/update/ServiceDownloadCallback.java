/*
 * Turns task events into intents for TUpdateService, each with an update_action string that
 * UpdateActionCodes maps to a number. Start and update events copy the task's figures into the
 * manager's single shared TDownloadInfo and attach it. Pause sends only the action. Completion
 * first drops the task from the manager, then sends the final file path.
 */
package com.lorvelia.wireless.designroot.update;

import android.content.Intent;

import com.lorvelia.wireless.designroot.application.TApplication;

class ServiceDownloadCallback implements DownloadCallback {
    final DownloadManager manager;

    ServiceDownloadCallback(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdate(DownloadTask task) {
        // Checks the manager's current task, not the task passed in. Updates stop once that task
        // is cancelled.
        if (!manager.currentTask.isCancelled()) {
            manager.downloadInfo.setDownloadSize(task.getDownloadedTotal());
            manager.downloadInfo.setFileSize(task.getFileSize());
            // getSpeed moves the task's baseline, so it relies on being called once per 500 ms
            // tick, as this callback is.
            manager.downloadInfo.setDownloadSpeed(task.getSpeed());
            manager.downloadInfo.setPercent(task.getPercent());
            Intent intent = new Intent(TApplication.getAppContext(), TUpdateService.class);
            intent.putExtra("update_action", "update_download");
            intent.putExtra("TDownloadInfo", manager.downloadInfo);
            TApplication.getAppContext().startService(intent);
        }
    }

    @Override
    public void onStart(DownloadTask task) {
        // No thread has run yet, so the only progress is what was saved earlier; lastDownloaded
        // and the saved percent stand in for it.
        manager.downloadInfo.setDownloadSize(task.getLastDownloaded());
        manager.downloadInfo.setFileSize(task.getFileSize());
        manager.downloadInfo.setDownloadSpeed(0.0F);
        manager.downloadInfo.setPercent(task.getSavedPercent());
        Intent intent = new Intent(TApplication.getAppContext(), TUpdateService.class);
        intent.putExtra("update_action", "start_download");
        intent.putExtra("TDownloadInfo", manager.downloadInfo);
        TApplication.getAppContext().startService(intent);
    }

    @Override
    public void onPause(DownloadTask task) {
        Intent intent = new Intent(TApplication.getAppContext(), TUpdateService.class);
        intent.putExtra("update_action", "pause_download");//发送暂停广播
        TApplication.getAppContext().startService(intent);
    }

    @Override
    public void onComplete(DownloadTask task) {
        // Removing the task first lets the same URL be downloaded again later.
        manager.removeTask(task.getUrl());
        Intent intent = new Intent(TApplication.getAppContext(), TUpdateService.class);
        intent.putExtra("filePath", task.getTargetFile().getPath());
        intent.putExtra("update_action", "complete_download");
        TApplication.getAppContext().startService(intent);
    }

}
