/*
 * Ties request groups to the lifecycle of an Activity or Fragment. Each host constructor adds a
 * headless lifecycle fragment that reports back to this object. When the host is destroyed,
 * onDestroy calls dismissAllRequest, which interrupts every group, clears the engine cache for the
 * host, removes this manager from the engine's map and detaches the support fragment. Groups made
 * by newGroup keep a reference back and call release after their first response. The group from
 * singleGroup has no such reference.
 */
package com.lorvelia.supreme.sdk.net.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.lifecycle.LifecycleListener;
import com.lorvelia.supreme.sdk.net.lifecycle.LifecycleManagerFragment;
import com.lorvelia.supreme.sdk.net.lifecycle.SupportLifecycleManagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期管理器
 *
 */
public class ContextManager implements LifecycleListener {
    /**
     * Each constructor adds a new fragment under this tag; it never looks up an existing one by
     * it.
     */
    private static final String FRAGMENT_TAG = "com.lorvelia.app.netsdk.fragment";
    private List<GroupManager> mGroupManagers;
    private Object mContext;
    /**
     * Set only on the support-library path so dismissAllRequest can remove the fragment later; the
     * platform path records nothing.
     */
    FragmentManager fragmentManager;
    private SupportLifecycleManagerFragment lifecycleManagerFragment;

    private GroupManager mSingleGroup;

    /**
     * With no host there is no lifecycle fragment, so nothing calls onDestroy; because mContext
     * stays null, release removes this manager from the engine map.
     */
    public ContextManager() {
    }

    public ContextManager(Activity context) {
        this.mContext = context;
        fragmentGet(context.getFragmentManager());
    }

    public ContextManager(Fragment context) {
        this.mContext = context;
        supportFragmentGet(context.getChildFragmentManager());
    }

    public ContextManager(android.app.Fragment context) {
        this.mContext = context;
        fragmentGet(context.getChildFragmentManager());
    }

    /**
     * Java picks this overload over the Activity one for a FragmentActivity reference, so such
     * hosts use the support fragment manager; a FragmentActivity typed as Activity takes the
     * platform path instead.
     */
    public ContextManager(FragmentActivity context) {
        this.mContext = context;
        supportFragmentGet(context.getSupportFragmentManager());
    }

    public GroupManager newGroup() {
        GroupManager mGroupManager = new GroupManager(this);
        if (mGroupManagers == null) {
            mGroupManagers = new ArrayList<>();
        }
        mGroupManagers.add(mGroupManager);
        return mGroupManager;
    }

    /**
     * Lazily creates one shared group with no ContextManager, so it never calls release and stays
     * here until dismissAllRequest drops it.
     */
    public GroupManager singleGroup() {
        if (mSingleGroup == null) {
            mSingleGroup = new GroupManager(null);
        }
        return mSingleGroup;
    }

    private void fragmentGet(android.app.FragmentManager fragmentManager) {
        try {
            LifecycleManagerFragment current = new LifecycleManagerFragment();
            current.setLifecycleListener(this);
            android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(current, FRAGMENT_TAG);
            // commitAllowingStateLoss lets the fragment be attached even after the host has saved
            // its state, instead of throwing.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void supportFragmentGet(FragmentManager fragmentManager) {
        try {
            this.fragmentManager = fragmentManager;
            lifecycleManagerFragment = new SupportLifecycleManagerFragment();
            lifecycleManagerFragment.setLifecycleListener(this);
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(lifecycleManagerFragment, FRAGMENT_TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by a group when its first response arrives; the group is no longer reached by
     * dismissAllRequest afterwards.
     */
    public void release(GroupManager mGroupManager) {
        if (mGroupManagers != null) {
            mGroupManagers.remove(mGroupManager);
        }

        // Only a manager without a host removes itself here; a hosted one stays in the engine map
        // until dismissAllRequest.
        if (mContext == null) {
            TSDKHttpEngine.getContextManagerMap().remove(this);
        }
    }

    /**
     * All steps share one try block, so an exception in one step skips every later step.
     */
    public void dismissAllRequest() {
        try {
            if (mGroupManagers != null) {
                for (GroupManager mGroupManager : mGroupManagers) {
                    mGroupManager.dismissAllRequest();
                }
                mGroupManagers.clear();
            }

            if (mSingleGroup != null) {
                mSingleGroup.dismissAllRequest();
                mSingleGroup = null;
            }

            if (mContext != null) {
                TSDKHttpEngine.clearCache(mContext);
            }

            TSDKHttpEngine.getContextManagerMap().remove(this);
            // Only the support-library fragment can be removed here; the platform fragment was
            // never recorded.
            if (null != fragmentManager && lifecycleManagerFragment != null) {
                fragmentManager.beginTransaction().remove(lifecycleManagerFragment).commitAllowingStateLoss();
                fragmentManager = null;
                lifecycleManagerFragment = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeFailQueue() {
        if (mGroupManagers != null) {
            for (GroupManager mGroupManager : mGroupManagers)
                mGroupManager.resumeFailQueue();
        }

        if (mSingleGroup != null) {
            mSingleGroup.resumeFailQueue();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Reached through the lifecycle fragment when the host is destroyed.
     */
    @Override
    public void onDestroy() {
        dismissAllRequest();
    }
}
