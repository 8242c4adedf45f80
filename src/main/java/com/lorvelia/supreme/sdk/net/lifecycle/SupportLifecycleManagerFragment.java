/*
 * Relays the androidx Fragment's start, stop and destroy events to one listener, calling the
 * superclass first and the listener after it, the reverse of the platform variant.
 */
package com.lorvelia.supreme.sdk.net.lifecycle;

import androidx.fragment.app.Fragment;

public class SupportLifecycleManagerFragment extends Fragment {
    private LifecycleListener mLifecycleListener;

    /**
     * A later call replaces the earlier listener; passing null turns forwarding off.
     */
    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.mLifecycleListener = lifecycleListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLifecycleListener != null) {
            mLifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLifecycleListener != null) {
            mLifecycleListener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLifecycleListener != null) {
            mLifecycleListener.onDestroy();
        }
    }
}
