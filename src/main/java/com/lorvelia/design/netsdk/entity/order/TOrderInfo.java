/*
 * Read-only order header: id, source and creation time, all strings, so no numeric or date parsing
 * happens here.
 */
package com.lorvelia.design.netsdk.entity.order;

/**
 * 订单信息
 */
public class TOrderInfo {
    private String id;
    private String orderSource;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public String getCreateTime() {
        return createTime;
    }
}
