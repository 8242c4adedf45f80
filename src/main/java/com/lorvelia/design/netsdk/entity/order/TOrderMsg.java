/*
 * Read-only follow-up record for an order or appointment: rid, author name and type, content, and
 * separate time and date strings.
 */
package com.lorvelia.design.netsdk.entity.order;

/**
 * 订单/预约跟进记录
 */
public class TOrderMsg {
    private int rid;
    private String uName;
    private int uType;
    private String content;
    private String createTime;
    private String createDate;

    public int getRid() {
        return rid;
    }

    /**
     * getuName follows the JavaBeans naming for a property whose second letter is uppercase, so it
     * maps to uName.
     */
    public String getuName() {
        return uName;
    }

    public int getuType() {
        return uType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateDate() {
        return createDate;
    }
}
