/*
 * Infinite-scroll trigger for a TMycoinActivity's coin list. On every scroll it compares the last
 * fully visible row with the record count and asks the activity to load more near the end. It
 * reads the activity's coinRecord, isLoading and noMore fields.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CoinListScrollListener extends RecyclerView.OnScrollListener {
    final TMycoinActivity activity;

    CoinListScrollListener(TMycoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Holds the adapter position of the last fully visible row, or -1 when no row is fully
        // visible, which never passes the check below.
        int firstVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int visibleItemCount = activity.coinRecord.size();
        // The threshold is three rows before the end, floored at zero. With 20 records it is 17,
        // so loading starts once row 18 is fully visible; with 2 records it is 0.
        visibleItemCount = visibleItemCount - 3 < 0 ? 0 : visibleItemCount - 3;

        if (firstVisibleItem > visibleItemCount && !activity.isLoading && !activity.noMore) {
            activity.loadData();
        }
    }

}
