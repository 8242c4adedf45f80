/*
 * Pull-to-refresh callback for a TMycoinActivity: when the scroll gesture finishes, it resets
 * paging and reloads the data.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.wireless.designroot.view.ScrollProgressListener;

class CoinRefreshListener implements ScrollProgressListener {
    final TMycoinActivity activity;

    CoinRefreshListener(TMycoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollUpdate(float scrollX, float scale, int direction, float distance) {

    }

    @Override
    public void onScrollDone() {
        activity.page = 0;
        // isLoading is cleared before loadData, so the scroll listener's next-page check is no
        // longer blocked by a previous load.
        activity.isLoading = false;
        activity.loadData();
    }
}
