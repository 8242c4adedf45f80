/*
 * Wraps a RecyclerPager, which holds the loaded items and page number and supplies the scroll
 * listener; this class keeps the adapter and the page size. refresh copies pageSize into the pager
 * before loading the first page, so a new pageSize takes effect at the next refresh.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import android.support.v7.widget.RecyclerView;

import com.lorvelia.design.netsdk.basenet.TResponseListener;

import java.util.List;

/**
 * RecyclerView 分页控制: refresh() 从第1页重新加载, 滑动到底部时加载下一页(RecyclerPager)
 */
public class DefaultPageController<T> {
    /** 每页条数 */
    public int pageSize = 30;
    private final RecyclerPager pager;
    private RecyclerView.Adapter adapter;

    public DefaultPageController(TResponseListener listener, PageLoader loader) {
        pager = new RecyclerPager(listener, loader);
    }

    /** 已加载的数据(与适配器共用) */
    @SuppressWarnings("unchecked")
    public List<T> getData() {
        // Returns the pager's list through an unchecked cast, so T must match the items the loader
        // actually produces.
        return pager.getItems();
    }

    public int getPage() {
        return pager.getPage();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        pager.bindAdapter(adapter);
    }

    /** 重新绑定适配器, 准备加载 */
    public void setup() {
        // Passes the adapter last given to setAdapter, or null if none was given.
        pager.bindAdapter(adapter);
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return pager.scrollListener();
    }

    /** 从第1页重新加载 */
    public void refresh() {
        pager.pageSize = pageSize;
        pager.loadFirstPage();
    }
}
