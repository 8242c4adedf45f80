/*
 * Read-only contact block of an order: name, mobile and QQ as plain strings.
 */
package com.lorvelia.design.netsdk.entity.order;

/**
 * 订单的用户信息
 */
public class TOrderUserInfo {
    private String name;
    private String mobile;
    private String qq;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }
}
