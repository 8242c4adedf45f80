/*
 * Holds one process-wide set of picture query parameters: search key, sort type, page index and
 * size, total count, status, type and level. They are plain mutable fields behind getters and
 * setters, so every screen that gets the instance shares and overwrites the same values.
 */
package com.lorvelia.wireless.designroot.ui.pic.store;

public class PicSettings {


    /**
     * Created lazily by getInstance. Until a setter runs, the ints read 0 and key reads null.
     */
    private static PicSettings instance;
    private String key;
    private int sortType;
    private int pageIndex;
    private int pageSize;
    private int total;
    private int status;
    private int type;
    private int level;


    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test, made while holding the class lock, stops two threads that both saw null from
     * each building an instance.
     */
    public static PicSettings getInstance() {

        if (instance == null) {
            synchronized (PicSettings.class) {
                if (instance == null) {
                    instance = new PicSettings();
                }
            }
        }
        return instance;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
