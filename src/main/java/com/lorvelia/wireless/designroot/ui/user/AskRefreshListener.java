/*
 * Pull-to-refresh callback for AskListFragment. When the pull finishes it makes sure the
 * fragment's loader exists, then refreshes it from the first page. Progress updates are ignored.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.wireless.designroot.view.ScrollProgressListener;

class AskRefreshListener implements ScrollProgressListener {

    final AskListFragment fragment;

    AskRefreshListener(AskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUpdate(float scrollX, float scrollY, int type, float progress) {
    }

    @Override
    public void onScrollDone() {
        if (fragment.loader == null) {
            fragment.setupLoadMore();
        }
        fragment.loader.refresh();
    }
}
