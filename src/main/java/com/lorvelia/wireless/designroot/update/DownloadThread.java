/*
 * Downloads one byte range of a task's URL with an HTTP Range request and writes it at the
 * matching offset of the shared temp file. The owning DownloadTask reads downloadedBytes and
 * finished from its polling thread, which is why both are volatile. The read loop stops at end of
 * stream, when the task is cancelled, or when the static stopAll flag is set.
 */
package com.lorvelia.wireless.designroot.update;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class DownloadThread implements Runnable {
    private final DownloadTask task;
    public int threadIndex;
    /**
     * Bytes of this range written so far, starting from the resumed count. The task sums these for
     * progress and saves them per thread.
     */
    public volatile int downloadedBytes = 0;
    private String url;
    private RandomAccessFile outputFile;
    private int endOffset;
    public int startOffset;
    public volatile boolean finished;
    private boolean paused = false;

    public DownloadThread(int threadIndex, File targetFile,
                          int blockSize, String url, Integer downloadedBytes,
                          DownloadTask task) throws FileNotFoundException {
        this.threadIndex = threadIndex;
        this.url = url;
        if (downloadedBytes != null) {
            this.downloadedBytes = downloadedBytes.intValue();
        }
        this.outputFile = new RandomAccessFile(targetFile, "rwd");
        this.task = task;
        // The resume point is the block start plus bytes already written. Example: block size 4,
        // index 1 and 2 saved bytes give a start of 6 and an end of 8.
        this.startOffset = blockSize * threadIndex + this.downloadedBytes;
        this.endOffset = blockSize * (threadIndex + 1);
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        // Any exception, from connecting to writing, is swallowed. The thread then just ends with
        // fewer bytes than its range.
        try {
            String encodedUrl = URLEncoder.encode(url, "UTF-8")
                    .replaceAll("%3A", ":").replaceAll("%2F", "/")
                    .replaceAll("%5B", "[").replaceAll("%5D", "]")
                    .replaceAll("\\+", "%20");
            URL downloadUrl = new URL(encodedUrl);
            conn = (HttpURLConnection) downloadUrl
                    .openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");

            // HTTP ranges include both ends, so the request also covers endOffset, which is the
            // first byte of the next block.
            conn.setRequestProperty("Range", "bytes=" + startOffset + "-"
                    + endOffset);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The server ignored the range and sends the whole file: write it from the start.
                startOffset = 0;
                downloadedBytes = 0;
            }
            inputStream = conn.getInputStream();
            // Reads 1 KB at a time. seek happens only once, so each chunk is written right after
            // the previous one.
            byte[] buffer = new byte[1024];
            int offset = 0;
            outputFile.seek(startOffset);
            while ((!task.stopAll) && ((offset = inputStream.read(buffer)) != -1)) {
                if (task.isCancelled()) {
                    break;
                }
                // While the task reports paused, the thread waits on the url string's monitor
                // until notified. The chunk already read is still written after it wakes.
                if (task.isPaused()) {
                    try {
                        synchronized (url) {
                            url.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                outputFile.write(buffer, 0, offset);
                downloadedBytes += offset;
            }
            outputFile.close();
            inputStream.close();
            conn.disconnect();
        } catch (Exception e) {
        } finally {
            // Also after an error, so that the task stops waiting for this thread.
            finished = true;
            try {
                // Runs again after the normal path's close. A second close of the file has no
                // effect.
                outputFile.close();
            } catch (IOException ignored) {
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}
