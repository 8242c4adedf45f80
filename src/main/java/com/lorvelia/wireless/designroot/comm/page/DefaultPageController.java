/*
 * Presents the paging controller from comm.paging through the PageController interface by
 * forwarding each interface method to its inherited counterpart. setAdapter and refresh need no
 * override because the superclass's public methods already satisfy the interface.
 */
package com.lorvelia.wireless.designroot.comm.page;

import android.support.v7.widget.RecyclerView;

import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;

import java.util.List;

/**
 * 即 comm.paging.DefaultPageController
 */
public class DefaultPageController<T> extends com.lorvelia.wireless.designroot.comm.paging.DefaultPageController<T>
        implements PageController<T> {

    public DefaultPageController(TResponseListener listener, PageLoader loader) {
        super(listener, loader);
    }

    @Override
    public int getCurrentPage() {
        return getPage();
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return getOnScrollListener();
    }

    @Override
    public List<T> getDataList() {
        return getData();
    }

    @Override
    public void bindAdapter(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
    }

    @Override
    public void reset() {
        // Here reset and refresh do the same thing: reload from the first page.
        refresh();
    }
}
