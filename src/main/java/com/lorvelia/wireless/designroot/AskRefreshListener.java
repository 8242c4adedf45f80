/*
 * On pull release, reloads page one, hides the empty view and sets pendingRefresh (the expression
 * is always true) so onFinalizeResponse ends the refresh indicator.
 */
package com.lorvelia.wireless.designroot;

import android.view.View;

import com.lorvelia.wireless.designroot.view.PullZoomReleaseListener;

class AskRefreshListener implements PullZoomReleaseListener {
    final AskListFragment owner;

    AskRefreshListener(AskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullReleased() {
        owner.listController.loadFirstPage();
        owner.emptyView.setVisibility(View.GONE);
        owner.pendingRefresh = false || true;
    }

}
