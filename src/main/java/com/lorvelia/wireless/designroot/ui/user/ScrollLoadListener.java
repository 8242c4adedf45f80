/*
 * Loads the next page of a picture list as the user scrolls a RecyclerView. The activity's isMore
 * and isLoading flags must both be true before a load can start.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v7.widget.RecyclerView;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final TSingleImageGroupActivity activity;
    ScrollLoadListener(TSingleImageGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // load the next page when fewer than 5 items remain below the last visible one
        if((activity.mPicData.size()-activity.gridLayoutManager.findLastVisibleItemPosition() < 5)&&activity.isMore&&activity.isLoading) {
            // The page number goes up before loadingNet runs, so the request asks for the new
            // page.
            activity.page++;
            activity.loadingNet();
            // Clearing isLoading stops later scroll events from starting another load while the
            // flag stays false.
            activity.isLoading = false;
        }
    }
}
