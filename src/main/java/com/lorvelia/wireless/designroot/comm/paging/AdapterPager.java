/*
 * Pages data into an AbsListView backed by a HolderAdapter, built on PagingBase's shared loading
 * and item merging.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.AbsListView;

import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.base.HolderAdapter;

public class AdapterPager extends PagingBase {

    @Override
    public Object createScrollListener() {
        // Returns the AdapterScrollListener built below; the view must register it to drive
        // next-page loads.
        return scrollListener();
    }


    private HolderAdapter adapter;

    public AdapterPager(TResponseListener listener, PageLoader loader) {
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
        // Throws ClassCastException unless the argument is a HolderAdapter.
        this.adapter=(HolderAdapter) adapter;
    }

    public AbsListView.OnScrollListener scrollListener() {
        // This pager serves as both owner, for pageSize, and the target of loadNextPage.
        return new AdapterScrollListener(this,this);
    }




}
