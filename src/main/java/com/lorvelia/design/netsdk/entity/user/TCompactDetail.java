/*
 * Reply of a contract call: an int code plus a result string.
 */
package com.lorvelia.design.netsdk.entity.user;

/**
 * 合同接口结果
 */
public class TCompactDetail {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
