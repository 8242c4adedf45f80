/*
 * Holds a single signed mobile number, exposed only through getMobile.
 */
package com.lorvelia.design.netsdk.entity.user;

/**
 * 签约手机号
 */
public class TMobile {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
