/*
 * Relays the platform Fragment's start, stop and destroy events to one listener, calling the
 * listener before the superclass callback in each case.
 */
package com.lorvelia.supreme.sdk.net.lifecycle;

import android.app.Fragment;

public class LifecycleManagerFragment extends Fragment {
    private LifecycleListener mLifecycleListener;

    /**
     * A later call replaces the earlier listener; null stops forwarding, since each callback
     * checks for null.
     */
    public void setLifecycleListener(LifecycleListener lifecycleListener){
        this.mLifecycleListener = lifecycleListener;
    }

    @Override
    public void onStart() {
        if (mLifecycleListener != null) {
            mLifecycleListener.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (mLifecycleListener != null) {
            mLifecycleListener.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mLifecycleListener != null) {
            mLifecycleListener.onDestroy();
        }
        super.onDestroy();
    }
}
