/*
 * Read-only result holding the id returned after posting a question on a picture.
 */
package com.lorvelia.design.netsdk.entity.ask;

/**
 * 图片提问结果
 */
public class TAskQues {
    private int id;

    public int getId() {
        return id;
    }
}
