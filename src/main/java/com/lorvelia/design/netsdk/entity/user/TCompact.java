/*
 * Read-only contract entry; signed and rejected are separate int flags, so both at 0 means neither
 * state applies.
 */
package com.lorvelia.design.netsdk.entity.user;

/**
 * 合同（my/contractList 的一项）
 */
public class TCompact {
    private int id;
    private String contractCode;
    /** 1 已签署 */
    private int signed;
    /** 1 已拒签 */
    private int rejected;

    public int getId() {
        return id;
    }

    public String getContractCode() {
        return contractCode;
    }

    public int getSigned() {
        return signed;
    }

    public int getRejected() {
        return rejected;
    }
}
