/*
 * LitePal row for one download thread, holding threadId, how far the thread has got, and the
 * target path, so partial progress is kept in the database.
 */
package com.lorvelia.design.netsdk.entity.update;

import org.litepal.crud.DataSupport;

/**
 * 分线程下载记录
 */
public class TDownloadRecode extends DataSupport {
    /**
     * id has no setter; LitePal fills a long field named id with the row key when the record is
     * saved.
     */
    private long id;
    private int threadId;
    private int downloadLength;
    private String downloadPath;

    public long getId() {
        return id;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(int downloadLength) {
        this.downloadLength = downloadLength;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
