/*
 * Loads older order messages when scrolling brings the list's first item into view, the network
 * check returns nonzero, and the activity's isMore and isLoading flags are both set.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v7.widget.RecyclerView;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final TOrdersMsgActivity activity;

    public LoadMoreScrollListener(TOrdersMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // 滚动到顶部且有网络时加载更早的消息
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (activity.mLayoutManager.findFirstVisibleItemPosition() == 0) {
            if (ToolUtil.checkNetwork(activity) != 0) {
                // Both flags are cleared before loading() runs, so further scroll callbacks at the
                // top send no second request until other code sets them again.
                if (activity.isMore && activity.isLoading) {
                    activity.isMore = false;
                    activity.isLoading = false;
                    activity.mAdapter.showLoadMore();
                    activity.isShowLoadDown = true;
                    // The cursor is the rid of the element at index 1, so msgList must hold at
                    // least two entries when this runs.
                    activity.start = activity.msgList.get(1).getRid();//加载下一页，start=msgList最上面一个值的ID
                    activity.loading();
                }
            }
        }
    }
}
