package com.lorvelia.design.netsdk.entity.user;

/**
 * 查看联系方式结果
 */
public class TSeePhoneResult {
}
