/*
 * Tracks running download tasks by URL and starts each new one on its own thread. The DownloadTask
 * constructor probes the server on the caller's thread; task.start then runs its blocking polling
 * loop on a new thread. Pausing cancels a task and drops it from the list, so the same URL can be
 * started again later. Progress reaches the service through a ServiceDownloadCallback bound to
 * this manager, which reads currentTask and downloadInfo.
 */
package com.lorvelia.wireless.designroot.update;

import android.content.Context;

import com.lorvelia.design.netsdk.entity.update.TDownloadInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager implements Runnable {


    /**
     * Passed to every task as its number of parallel range requests; with 1 the whole file comes
     * in one request.
     */
    private int threadCount = 1;
    private List<DownloadTask> tasks;
    private List<DownloadTask> activeTasks;
    private String pendingUrl = null;
    /**
     * Last task started. ServiceDownloadCallback reads its cancelled flag, and removeTask
     * reassigns it while scanning.
     */
    DownloadTask currentTask = null;
    private Context context = null;
    /**
     * One shared progress object that the callback refills and attaches to every service intent.
     */
    TDownloadInfo downloadInfo;

    public DownloadManager(Context context) {
        this.context = context;
        tasks = new ArrayList<DownloadTask>();
        activeTasks = new ArrayList<DownloadTask>();
        downloadInfo = new TDownloadInfo();
        downloadInfo.setDownloadName("\u8bbe\u8ba1\u672c");
    }

    /**
     * If the constructor throws, because the server did not answer 200 or gave no length, nothing
     * is added to the list.
     */
    public void startDownload(String downloadUrl) throws IOException {
        if (!isDownloading(downloadUrl)) {
            final DownloadTask task = new DownloadTask(context, downloadUrl,
                    threadCount, new ServiceDownloadCallback(this));
            synchronized (this) {
                currentTask = task;
                tasks.add(task);
            }
            // start() blocks until every thread finishes or the task is cancelled, so it runs on
            // its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    public synchronized boolean isDownloading(String downloadUrl) {
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.get(i);
            if (task != null && task.getUrl().equals(downloadUrl)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeTask(String downloadUrl) {
        for (int i = 0; i < tasks.size(); i++) {
            currentTask = tasks.get(i);
            if (currentTask != null && currentTask.getUrl().equals(downloadUrl)) {
                try {
                    tasks.remove(currentTask);
                } catch (Exception e) {

                }

            }
        }
    }

    public synchronized void pauseTask(String downloadUrl) {
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.get(i);
            if (task != null && task.getUrl().equals(downloadUrl)) {
                stopTask(task);
            }
        }
    }

    /**
     * Only sets the flag. The task's loop and its threads see it on their next check, and the loop
     * then reports onPause.
     */
    public synchronized void stopTask(DownloadTask task) {
        if (task != null) {
            task.setCancelled(true);
            try {
                tasks.remove(task);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs currentTask on the calling thread. It expects currentTask to be set already and adds it
     * to the list itself.
     */
    @Override
    public void run() {
        try {
            tasks.add(currentTask);
            currentTask.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
