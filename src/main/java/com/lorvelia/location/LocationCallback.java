/*
 * On the main thread, receives either onLocated with the result or onFailed with a reason text.
 */
package com.lorvelia.location;

/**
 * 定位结果回调(主线程), LocationClient.setCallback 使用
 */
public interface LocationCallback {
    void onLocated(LocationInfo info);

    void onFailed(String reason);
}
