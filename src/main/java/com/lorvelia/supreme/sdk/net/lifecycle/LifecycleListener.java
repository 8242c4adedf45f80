/*
 * Callbacks relaying a host fragment's start, stop and destroy events.
 */
package com.lorvelia.supreme.sdk.net.lifecycle;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
