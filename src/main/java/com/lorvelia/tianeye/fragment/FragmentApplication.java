/*
 * A process-wide registry that passes fragment lifecycle events on to registered listeners. A
 * fragment reports each stage by calling a dispatch method. Each dispatch takes a snapshot of the
 * listener list under its lock and then calls each listener, in registration order, outside the
 * lock. A holder class creates the single instance lazily on the first getInstance call.
 */
package com.lorvelia.tianeye.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentApplication  {

    private static final String TAG = "FragmentApplication";
    /**
     * Add, remove and snapshot all lock on this list's own monitor. A listener added twice is kept
     * twice and notified twice, and remove drops only the first match.
     */
    private ArrayList<FragmentLifecycleCallbacks> mFragmentLifecycleCallbacks = new ArrayList<>();

    /**
     * This uses the initialization-on-demand holder idiom: the JVM initializes the holder class,
     * and with it the instance, once and thread-safely on first use.
     */
    public static FragmentApplication getInstance() {
        return FragmentApplicationHodler.INSTANCE;
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        synchronized (mFragmentLifecycleCallbacks) {
            mFragmentLifecycleCallbacks.add(callback);
        }
    }

    public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callback) {
        synchronized (mFragmentLifecycleCallbacks) {
            mFragmentLifecycleCallbacks.remove(callback);
        }
    }

    /**
     * Every dispatch method follows this pattern of snapshot, then call. A listener that registers
     * or unregisters during a callback changes only later dispatches. An exception thrown by one
     * listener propagates and skips the listeners after it.
     */
    public void dispatchFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentCreated(fragment, savedInstanceState);
            }
        }
    }

    public void dispatchFragmentStarted(Fragment fragment) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentStarted(fragment);
            }
        }
    }

    public void dispatchFragmentResumed(Fragment fragment) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentResumed(fragment);
            }
        }
    }

    public void dispatchFragmentPaused(Fragment fragment) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentPaused(fragment);
            }
        }
    }

    public void dispatchFragmentStopped(Fragment fragment) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentStopped(fragment);
            }
        }
    }

    public void dispatchFragmentSaveInstanceState(Fragment fragment, Bundle outState) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentSaveInstanceState(fragment, outState);
            }
        }
    }

    public void dispatchFragmentDestroyed(Fragment fragment) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onFragmentDestroyed(fragment);
            }
        }
    }

    /**
     * No visibility flag is passed. TianEyeFragment calls this after super.setUserVisibleHint, so
     * listeners read the fragment's new hint themselves.
     */
    public void dispatchUserVisibleHint(Fragment fragment) {
        FragmentLifecycleCallbacks[] callbacks = collectFragmentLifecycleCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                callbacks[i].onUserVisibleHint(fragment);
            }
        }
    }

    /**
     * Returns null rather than an empty array when nothing is registered, so every caller must
     * null-check, as each dispatch method does. Copying the list lets callbacks run without
     * holding the lock.
     */
    private FragmentLifecycleCallbacks[] collectFragmentLifecycleCallbacks() {
        synchronized (mFragmentLifecycleCallbacks) {
            if (mFragmentLifecycleCallbacks.size() > 0) {
                return mFragmentLifecycleCallbacks.toArray(new FragmentLifecycleCallbacks[0]);
            }
        }
        return null;
    }

    /**
     * This is the listener contract for the dispatch methods above; an implementer must provide
     * every method, even as an empty body.
     */
    public interface FragmentLifecycleCallbacks {

        void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);

        void onFragmentStarted(Fragment fragment);

        void onFragmentResumed(Fragment fragment);

        void onFragmentPaused(Fragment fragment);

        void onFragmentStopped(Fragment fragment);

        void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

        void onFragmentDestroyed(Fragment fragment);

        void onUserVisibleHint(Fragment fragment);
    }

    /**
     * The JVM loads this holder only when getInstance first reads INSTANCE, which makes the
     * singleton lazy without explicit locking.
     */
    private static class FragmentApplicationHodler {
        static final FragmentApplication INSTANCE = new FragmentApplication();
    }
}
