/*
 * Carries a single int flag, isCollect, which reads as 0 until a value is set.
 */
package com.lorvelia.design.netsdk.entity.casebean;

/**
 * Description: 是否收藏实体类
 */
public class TCollect {
    private int isCollect;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
