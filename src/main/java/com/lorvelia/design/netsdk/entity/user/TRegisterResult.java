package com.lorvelia.design.netsdk.entity.user;

/**
 * 找回密码结果
 */
public class TRegisterResult {
}
