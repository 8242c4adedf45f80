/*
 * Relays RecyclerView scroll events for one CaseListFragmentBase. Each event goes first to the
 * owner's topViewListener and then to its scrollListener. Both fields are read on every call, so
 * either can be set after this adapter is attached. When scrolling stops, it also reports whether
 * the top row is visible.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollListenerAdapter extends RecyclerView.OnScrollListener {

    final CaseListFragmentBase owner;

    ScrollListenerAdapter(CaseListFragmentBase ref) {
        this.owner = ref;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (owner.topViewListener != null) {
            owner.topViewListener.onListViewScroll(newState);
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (owner.topViewListener != null) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // isTop holds when the header row, position 0, is the first visible item. The cast
                // requires a LinearLayoutManager.
                boolean isTop = manager.findFirstVisibleItemPosition() == 0;
                owner.topViewListener.onTopViewStop(isTop);
            }
        }
        if (owner.scrollListener != null) {
            owner.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (owner.topViewListener != null) {
            owner.topViewListener.onTopViewScroll(dy);
        }

        if (owner.scrollListener != null) {
            owner.scrollListener.onScrolled(recyclerView, dx, dy);
        }
    }

}
