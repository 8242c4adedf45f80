/*
 * Pages data into a list view backed by a HolderAdapter, reusing PagingBase's loading and merge
 * logic.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.widget.AbsListView;

import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.base.HolderAdapter;

public class ListPager extends PagingBase {

    @Override
    public Object createScrollListener() {
        // Returns the AbsListView listener built below, which triggers next-page loads while the
        // list scrolls.
        return scrollListener();
    }


    private HolderAdapter adapter;

    public ListPager(TResponseListener listener, PageLoader loader) {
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
        // The argument must be a HolderAdapter, or the cast throws ClassCastException.
        this.adapter=(HolderAdapter) adapter;
    }

    public AbsListView.OnScrollListener scrollListener() {
        // The pager passes itself as both the owner and the target of next-page calls.
        return new ListScrollListener(this,this);
    }
}
