/*
 * Switches AskListFragment between its three question tabs. It saves the outgoing tab's list and
 * scroll state, then either shows the cached state of the new tab or resets the header and
 * reloads.
 */
package com.lorvelia.wireless.designroot;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelia.wireless.designroot.view.SmoothTabSelectListener;

class AskTabSelectListener implements SmoothTabSelectListener {

    final AskListFragment owner;
    AskTabSelectListener(AskListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onTabSelected(View view, int tabPosition) {
        owner.currentTab = tabPosition;
        owner.setTabSelection(owner.currentTab);
        // Must run before switchTabState, because it reads listState and the list's scroll
        // position, which the switch replaces; selecting the current tab saves it and then
        // restores it.
        owner.saveTabState(owner.lastTab);

        // A tab with cached items is redrawn and scrolled back; an empty one resets the header to
        // progress 0 and starts a fresh load.
        if (owner.switchTabState(owner.currentTab)) {
            owner.listAdapter.notifyDataSetChanged();
            owner.restoreScrollPosition();
        } else {
            owner.applyPullProgress(0);
            owner.refreshOnShow();
            owner.listAdapter.notifyDataSetChanged();
        }
        owner.emptyView.setVisibility(View.GONE);
        // cancel any touch gesture still in progress on the list
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0);
        // A synthetic ACTION_CANCEL at (0, 0) ends any gesture that began on the previous tab's
        // rows.
        owner.listView.dispatchTouchEvent(event);
        // Updating lastTab last makes the next switch save this tab.
        owner.lastTab = owner.currentTab;
        owner.listController.setHasMoreData(false);
    }
}
