/*
 * Requests the next page while a RecyclerView scrolls. It compares the last visible position with
 * a point halfway through the current page, or with the final item. Repeated calls are absorbed by
 * PagingBase's loading and hasMoreData checks.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerPager owner;
    private PagingBase pager;

    public RecyclerScrollListener(RecyclerPager pager,PagingBase iRequest){
        this.owner=pager;
        this.pager=iRequest;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Adapter item count as the layout manager reports it; the last index is one less.
        int totalItemCount = layoutManager.getItemCount();
        //最后一个可见项的position
        int lastVisibleItem = 0 ;
        //判断是哪中管理类
        if(layoutManager instanceof LinearLayoutManager){
            // GridLayoutManager extends LinearLayoutManager, so this branch also handles grids and
            // the next branch is never reached.
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }else if(layoutManager instanceof GridLayoutManager){
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            int[] into=((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            for (int position : into) {
                lastVisibleItem = Math.max(lastVisibleItem, position);
            }
        }

        // With pageSize 30 on page 2 the midpoint is 15+30=45, so a load fires when position 45
        // becomes the last visible item, or when the final item shows.
        if (lastVisibleItem == owner.pageSize/2+(owner.pageSize*(pager.getPage()-1))|| lastVisibleItem == (totalItemCount - 1) ) {

            //当前pageSize 每页加载数量
            pager.loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only delegates to the superclass, so scroll state plays no part in loading here.
        super.onScrollStateChanged(recyclerView, newState);
    }
}
