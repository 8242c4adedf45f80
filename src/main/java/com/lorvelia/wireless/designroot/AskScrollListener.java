/*
 * Forwards pull-zoom list events to AskListFragment. Scroll progress drives the ask button morph,
 * zoom distance moves the empty view, and expand changes switch the button label.
 */
package com.lorvelia.wireless.designroot;

import android.support.v4.view.ViewCompat;

import com.lorvelia.wireless.designroot.view.PullZoomListViewListenerAdapter;

class AskScrollListener extends PullZoomListViewListenerAdapter {
    final AskListFragment owner;

    AskScrollListener(AskListFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onScrollProgress(int pageIndex, float offset, int positionOffsetPx) {
        // Repeated identical progress values are skipped, so layout work runs only on a real
        // change.
        if (offset != owner.pageOffset) {
            owner.pageOffset = offset;
            owner.pageOffsetPx = positionOffsetPx;
            owner.applyPullProgress(owner.pageOffset);

        }
    }

    @Override
    public void onZoomProgress(float instanceY, int distance, int maxDistance) {
        // Shifts the empty view by the unused zoom distance; maxDistance 300 and distance 100 move
        // it down 200.
        ViewCompat.setTranslationY(owner.emptyView, maxDistance - distance);
    }

    @Override
    public void onZoomScaleChange(float scaleFactor) {

    }

    @Override
    public void onStateChanged(boolean expand) {
        // Not expanded counts as collapsed, which selects the long label.
        owner.updateAskButtonText(!expand);
    }
}
