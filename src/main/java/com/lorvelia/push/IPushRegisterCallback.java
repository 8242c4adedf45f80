/*
 * onSuccess gets the registration id; onCommandResult gets an int platform number and that
 * channel's token.
 */
package com.lorvelia.push;

/**
 * 推送注册回调：极光 registrationId，以及厂商通道返回的 token
 */
public interface IPushRegisterCallback {
    void onSuccess(String regId);

    void onCommandResult(int platformId, String token);
}
