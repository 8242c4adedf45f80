/*
 * Calls the manager's startDownload for one URL, so the constructor's network probe runs on
 * whatever thread executes this rather than the one that posts it. Errors are only printed.
 */
package com.lorvelia.wireless.designroot.update;

class StartDownloadRunnable implements Runnable {
    final TUpdateService service;
    final String url;

    StartDownloadRunnable(TUpdateService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            service.downloadManager.startDownload(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
