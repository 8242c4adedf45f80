/*
 * Acts as the grid's scroll listener. It tells the fragment's optional PicScrollCallback whether
 * the grid rests at the top and how many pixels it moved since the last report. It then forwards
 * every event to the fragment's optional scrollListener.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.widget.AbsListView;

class PicScrollListener implements AbsListView.OnScrollListener {
    final PicListFragment owner;

    PicScrollListener(PicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The top check runs only when scrolling stops, not on every frame.
        if (scrollState == SCROLL_STATE_IDLE && owner.scrollCallback!=null) {
            //检测是否移动到页面顶部
            boolean atTop = owner.gridView.getFirstVisiblePosition() == 0;
            owner.scrollCallback.setAtTop(atTop);
        }
        if(owner.scrollListener != null){
            owner.scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //移动的距离
        owner.scrollDistance = owner.computeScrollOffset();
        // Example: offsets of 380 then 350 give a diff of -30.
        int diff = owner.scrollDistance - owner.lastScrollDistance;
        if(owner.scrollCallback != null){
            owner.scrollCallback.scrollBy(diff);
            // lastScrollDistance advances only when a callback has received the diff, so without a
            // callback the movement keeps accumulating for a later one.
            owner.lastScrollDistance = owner.scrollDistance;
        }
        if(owner.scrollListener != null){
            owner.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
