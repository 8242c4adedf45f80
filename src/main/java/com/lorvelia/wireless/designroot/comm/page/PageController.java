/*
 * Contract for paging data into a RecyclerView: it exposes the current page, the loaded items and
 * a scroll listener, plus two ways each to attach an adapter and to restart loading.
 */
package com.lorvelia.wireless.designroot.comm.page;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 分页控制
 */
public interface PageController<T> {
    int getCurrentPage();

    RecyclerView.OnScrollListener getScrollListener();

    List<T> getDataList();

    void bindAdapter(RecyclerView.Adapter adapter);

    void setAdapter(RecyclerView.Adapter adapter);

    /** 从第1页重新加载 */
    void refresh();

    void reset();
}
