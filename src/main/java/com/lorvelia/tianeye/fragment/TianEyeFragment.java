/*
 * A base fragment that reports its lifecycle to FragmentApplication listeners and hands
 * user-visibility tracking to a FragmentUserVisibleHelper. Each lifecycle override calls super
 * first, then the helper where that stage matters to it, then the dispatch, so listeners see the
 * fragment already in its new state. Subclasses override onVisibleToUserChanged to react to
 * visibility changes and onLifeBundle to supply a Bundle for the page node.
 */
package com.lorvelia.tianeye.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvelia.tianeye.arch.IPageCycle;
import com.lorvelia.tianeye.internal.FragmentUserVisibleHelper;
import com.lorvelia.tianeye.internal.SimplePageHandler;
import com.lorvelia.tianeye.util.PageViewUtils;

public class TianEyeFragment extends Fragment
                                implements FragmentUserVisibleHelper.UserVisibleCallback,
                                IPageCycle {

    /**
     * Created in the constructor with this fragment as both host and callback, so it exists before
     * any lifecycle method runs.
     */
    private FragmentUserVisibleHelper userVisibleController;

    public TianEyeFragment() {
        super();
        userVisibleController = new FragmentUserVisibleHelper(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is told about creation before listeners hear of it, so its state is ready
        // when they query visibility.
        userVisibleController.activityCreated();
        FragmentApplication.getInstance().dispatchFragmentCreated(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentApplication.getInstance().dispatchFragmentStarted(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentApplication.getInstance().dispatchFragmentStopped(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        userVisibleController.onResume();
        FragmentApplication.getInstance().dispatchFragmentResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        userVisibleController.onPause();
        FragmentApplication.getInstance().dispatchFragmentPaused(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentApplication.getInstance().dispatchFragmentDestroyed(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Listeners are notified before the helper updates its own visibility state, so during
        // dispatch isVisibleToUser may still return the old value.
        FragmentApplication.getInstance().dispatchUserVisibleHint(this);
        userVisibleController.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        userVisibleController.setWaitingShowToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return userVisibleController.isWaitingShowToUser();
    }

    @Override
    public boolean isVisibleToUser() {
        return userVisibleController.isVisibleToUser();
    }

    /**
     * Lets the helper set the platform hint directly, bypassing the override above, which would
     * dispatch to listeners a second time.
     */
    @Override
    public void callSuperSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Empty by default; the helper calls it, and the second flag tells whether the change came
     * from resume or pause rather than from a hint change.
     */
    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Override me
    }

    public SimplePageHandler.PageNode getFragmentPageNode() {
        return PageViewUtils.getPageNode(this);
    }

    public SimplePageHandler.PageNode getActivityPageNode() {
        return PageViewUtils.getPageNode(getActivity());
    }

    /**
     * @return Bundle instance for page node
     */
    @Override
    public Bundle onLifeBundle() {
        // Null by default, meaning no extra data for the page node; subclasses return a Bundle to
        // attach one.
        return null;
    }
}
