/*
 * Downloads one URL into the app's files directory as fixed-size byte ranges, one DownloadThread
 * per range, and stores per-range progress through LitePal so a later run can resume. The
 * constructor probes the server, sizes a ".temp" file to the full length and loads any saved
 * per-thread byte counts. start() launches the threads and polls them every 500 ms, reporting to
 * the callback and saving progress, until all finish or the task is cancelled. On success the
 * saved rows are deleted and the temp file is renamed to the final name.
 */
package com.lorvelia.wireless.designroot.update;

import android.content.Context;

import com.lorvelia.design.netsdk.entity.update.TDownloadRecode;
import com.lorvelia.wireless.designroot.application.TApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.crud.DataSupport;

public class DownloadTask {
    /**
     * Static, so every task shares it. Each thread's read loop ends once it is true, and every new
     * task resets it to false.
     */
    public static boolean stopAll = false;
    private String url;
    private int blockSize;
    private DownloadThread[] threads;
    private File tempFile;
    private File targetFile;
    private File dir;
    /**
     * Maps a thread index to the bytes already downloaded for that range, loaded from saved
     * records. A missing index means the thread starts from zero.
     */
    private Map<Integer, Integer> threadProgress = new ConcurrentHashMap<Integer, Integer>();
    private DownloadCallback listener = null;
    public int fileSize;
    private boolean cancelled = false;
    private int downloadedTotal = 0;
    private float speed = 0;
    private int percent = 0;
    private TDownloadRecode record;
    /**
     * Bytes counted at the last speed sample. It is seeded from saved progress so resumed bytes do
     * not show up as speed.
     */
    private int lastDownloaded = 0;
    private boolean paused = false;

    public DownloadTask() {
    }

    public DownloadTask(Context context, String fileDownloadUrl,
                        int threadCount, DownloadCallback downloadListener)
            throws IOException {
        stopAll = false;
        record = new TDownloadRecode();
        dir = new File(TApplication.getAppContext().getFilesDir()
                .getAbsolutePath());
        threads = new DownloadThread[threadCount];
        this.url = fileDownloadUrl;
        listener = downloadListener;
        String tempFileName = "";
        String fileName = tempNameOf(fileDownloadUrl);
        tempFileName = fileNameOf(fileDownloadUrl);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (tempFile == null) {
            tempFile = new File(dir, fileName);
        }
        // An empty temp file means no partial data survives, so any stored progress rows for this
        // URL are dropped.
        if (tempFile.length() == 0) {
            TDownloadRecode.deleteAll(TDownloadRecode.class, "downloadPath = ?", fileDownloadUrl);
        }
        targetFile = new File(dir, tempFileName);//文件跟路径
        String encodedUrl = URLEncoder.encode(fileDownloadUrl, "UTF-8").replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%5B", "[").replaceAll("%5D", "]").replaceAll("\\+", "%20");
        URL downloadUrl = new URL(encodedUrl);
        HttpURLConnection httpConnection = (HttpURLConnection) downloadUrl.openConnection();//打开连接
        httpConnection.setConnectTimeout(5 * 1000);
        httpConnection.setRequestMethod("GET");
        // Only 200 is accepted; any other code disconnects and throws a RuntimeException.
        int responseCode = httpConnection.getResponseCode();
        if (responseCode == 200) {//服务端返回成功请求回应
        } else {
            httpConnection.disconnect();
            throw new RuntimeException("server no response!");
        }
        // getContentLength gives -1 when the length is unknown or does not fit in an int, which
        // fails the check below.
        fileSize = httpConnection.getContentLength();
        if (fileSize <= 0) {
            httpConnection.disconnect();
            throw new RuntimeException("file is incorrect!");
        }
        RandomAccessFile raf = new RandomAccessFile(tempFile, "rwd");//打开临时文件流
        // Pre-sizing the file lets each thread seek to its own offset and write in any order.
        raf.setLength(fileSize);
        raf.close();
        httpConnection.disconnect();
        // Ceiling division, so the blocks cover the whole file. Example: 10 bytes over 3 threads
        // gives blocks of 4, starting at 0, 4 and 8.
        blockSize = (fileSize % threadCount) == 0 ? fileSize / threadCount : fileSize / threadCount + 1;// 计算出块大小
        threadProgress = loadProgress(fileDownloadUrl);
        // Sums saved counts by looking up indexes 0 up to the map size, which relies on the saved
        // thread ids running consecutively from 0.
        for (int i = 0; i < threadProgress.size(); i++) {
            lastDownloaded += threadProgress.get(i);
        }
        if (listener != null) {
            listener.onStart(this);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public File getTargetFile() {
        return targetFile;
    }

    /**
     * Expects to be called every 500 ms. The byte delta since the last call is turned into KB and
     * divided by 0.5 s. Example: 256000 new bytes gives 256000/1024 = 250, then 500 KB/s. Each
     * call moves the baseline.
     */
    public float getSpeed() {//保持0.5s 刷新一次
        int overSpace = getDownloadedTotal();
        speed = (overSpace - lastDownloaded) / 1024 / 0.5f;
        lastDownloaded = overSpace;
        return speed;
    }


    public int getLastDownloaded() {
        return lastDownloaded;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Live percent from the threads, truncated and capped at 100. Example: 512 of 2048 bytes gives
     * 25.
     */
    public int getPercent() {
        percent = (int) ((float) getDownloadedTotal() / (float) getFileSize() * 100);
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

    /**
     * Same formula applied to lastDownloaded, which before start() holds only the resumed total
     * from saved records.
     */
    public int getSavedPercent() {
        percent = (int) ((float) getLastDownloaded() / (float) getFileSize() * 100);
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

    /**
     * Needs start() to have filled the thread array; a null element throws here.
     */
    public int getDownloadedTotal() {
        downloadedTotal = 0;
        for (DownloadThread thread : threads) {
            downloadedTotal += thread.downloadedBytes;
        }
        return downloadedTotal;
    }

    public boolean isCancelled() {
        return cancelled;
    }


    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Blocks the caller until the download is done. Each thread gets its saved byte count, or null
     * if none, so it resumes inside its own block.
     */
    public void start() throws FileNotFoundException, InterruptedException {
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new DownloadThread(i, tempFile, blockSize, url, threadProgress.get(i), this);
            new Thread(threads[i]).start();
        }
        // Rows are created only when none exist for this URL. On resume the existing rows are
        // reused and overwritten by saveProgress.
        createRecords(threads, url);
        while (!allFinished(threads) && (!cancelled)) {
            Thread.sleep(500);
            sumProgress(threads);
            if (listener != null) {
                listener.onUpdate(this);
            }
            saveProgress(threads, url);
        }
        // Completion needs an uncancelled loop and at least fileSize bytes counted. A thread that
        // ended early on an error leaves the sum short, and onPause is reported instead.
        if (!cancelled && sumProgress(threads) >= fileSize) {
            DataSupport.deleteAll(TDownloadRecode.class, "downloadPath = ?", url);
            tempFile.renameTo(targetFile);
            if (listener != null) {
                listener.onComplete(this);
            }
        } else {
            if (listener != null) {
                listener.onPause(this);
            }
        }

    }

    /**
     * Runs one query per thread, matched by thread id and URL; a thread with no row is skipped.
     */
    public void saveProgress(DownloadThread[] downloadThreads,
                             String downloadUrl) {
        for (DownloadThread thread : downloadThreads) {
            List<TDownloadRecode> records = DataSupport.where("threadId = ?", thread.threadIndex + "").where("downloadPath = ?", downloadUrl).find(TDownloadRecode.class);
            if (records != null && !records.isEmpty()) {
                TDownloadRecode record = records.get(0);
                record.setDownloadLength(thread.downloadedBytes);
                record.update(record.getId());
            }
        }
    }

    public void createRecords(DownloadThread[] threads, String downloadUrl) {
        if (!hasRecords(downloadUrl)) {
            for (int i = 0; i < threads.length; i++) {
                TDownloadRecode record = new TDownloadRecode();
                record.setDownloadPath(downloadUrl);
                record.setThreadId(threads[i].threadIndex);
                record.setDownloadLength(0);
                record.save();
            }
        }
    }

    public boolean hasRecords(String downloadUrl) {
        List<TDownloadRecode> records = DataSupport.where("downloadPath = ?", downloadUrl).find(TDownloadRecode.class);
        return records.iterator().hasNext();
    }

    /**
     * A later row with the same thread id overwrites an earlier one in the map.
     */
    public Map<Integer, Integer> loadProgress(String downloadUrl) {
        Map<Integer, Integer> progresses = new HashMap<Integer, Integer>();
        List<TDownloadRecode> datas = DataSupport.where("downloadPath = ?", downloadUrl).find(TDownloadRecode.class);
        for (TDownloadRecode record : datas) {
            progresses.put(record.getThreadId(), record.getDownloadLength());
        }
        return progresses;
    }

    private int sumProgress(DownloadThread[] threads) {
        int sum = 0;
        for (DownloadThread thread : threads) {
            sum += thread.downloadedBytes;
        }
        return sum;
    }

    /**
     * Any failure while scanning, such as a null element, counts as not finished.
     */
    private boolean allFinished(DownloadThread[] threads) {
        try {
            for (DownloadThread thread : threads) {
                if (!thread.finished) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private String fileNameOf(String downloadUrl) {
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
    }

    private String tempNameOf(String downloadUrl) {
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
                + ".temp";
    }

}
