/*
 * Receives the same results as LocationCallback, and LocationClient calls it before that callback.
 */
package com.lorvelia.location;

/**
 * 定位结果回调(主线程)
 */
public interface TLocationListener {
    void onLocationSuccess(TLocation location);

    void onLocationFailed(String reason);
}
