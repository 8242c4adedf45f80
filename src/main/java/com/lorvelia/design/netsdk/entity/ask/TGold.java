/*
 * Read-only reward result: a gold count and an id.
 */
package com.lorvelia.design.netsdk.entity.ask;

/**
 * 提问/回答后得到的金币
 */
public class TGold {
    private int goldNum;
    private int id;

    public int getGoldNum() {
        return goldNum;
    }

    public int getId() {
        return id;
    }
}
