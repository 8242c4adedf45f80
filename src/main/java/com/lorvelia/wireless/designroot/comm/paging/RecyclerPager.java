/*
 * Pages data into a RecyclerView through a BaseRecyclerAdapter, using PagingBase's shared loading
 * and item merging.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.support.v7.widget.RecyclerView;

import com.lorvelia.design.netsdk.basenet.TResponseListener;

public class RecyclerPager  extends  PagingBase{


    private RecyclerView.Adapter adapter;


    @Override
    public Object createScrollListener() {
        // Returns the RecyclerView scroll listener built below; the view must add it for next-page
        // loads to happen.
        return scrollListener();
    }

    public RecyclerPager(TResponseListener listener, PageLoader loader) {
        super(listener,loader);
    }

    @Override
    public void refresh() {
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindAdapter(Object adapter) {
        // Throws ClassCastException unless the argument is a BaseRecyclerAdapter.
        this.adapter=(RecyclerView.Adapter) adapter;
    }

    public RecyclerView.OnScrollListener scrollListener() {
        // This pager is passed as both the owner, which supplies pageSize, and the target of
        // next-page calls.
        return new RecyclerScrollListener(this,this);
    }
}
