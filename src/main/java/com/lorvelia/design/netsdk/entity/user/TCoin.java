/*
 * Read-only gold record: an int score with a description and a creation-time string.
 */
package com.lorvelia.design.netsdk.entity.user;

/**
 * 金币记录
 */
public class TCoin {
    private int score;
    private String desc;
    private String createTime;

    public int getScore() {
        return score;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }
}
