/*
 * Reply to TPicAPI.createCol, holding the int colId of the new collection.
 */
package com.lorvelia.design.netsdk.entity.picbean;

/**
 * 新建图集结果
 */
public class TPicCreateCol {
    private int colId;

    public int getColId() {
        return colId;
    }
}
