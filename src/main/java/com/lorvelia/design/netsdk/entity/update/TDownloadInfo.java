/*
 * Serializable download-progress snapshot: a name, the amount done, the file size, a whole-number
 * percent and a float speed.
 */
package com.lorvelia.design.netsdk.entity.update;

import java.io.Serializable;

/**
 * 下载进度
 */
public class TDownloadInfo implements Serializable {
    private String downloadName;
    /**
     * downloadSize and fileSize are ints, so the largest value either can hold is 2147483647.
     */
    private int downloadSize;
    private int fileSize;
    /**
     * percent is an int, so 512 done of 2048 must be stored as 25, not 0.25.
     */
    private int percent;
    private float downloadSpeed;

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public float getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(float downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }
}
