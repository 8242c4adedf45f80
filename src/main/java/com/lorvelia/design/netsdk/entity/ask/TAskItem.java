/*
 * Question list entry. Every field is read-only except newAskNum, the one value that can be
 * updated on an existing item.
 */
package com.lorvelia.design.netsdk.entity.ask;

import java.util.List;

/**
 * 问答列表项
 */
public class TAskItem {
    private int id;
    private int uid;
    private String title;
    private String desc;
    private String nick;
    private String imgUrl;
    private String shareUrl;
    /**
     * timestamp is a string. pics starts as null and has no setter, so callers should check it
     * before iterating.
     */
    private String timestamp;
    private int comments;
    private int hits;
    private int newAskNum;
    private List<String> pics;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getNick() {
        return nick;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getComments() {
        return comments;
    }

    public int getHits() {
        return hits;
    }

    public int getNewAskNum() {
        return newAskNum;
    }

    public void setNewAskNum(int newAskNum) {
        this.newAskNum = newAskNum;
    }

    public List<String> getPics() {
        return pics;
    }
}
