/*
 * Footer holder for PagedListAdapter. Its integer state decides whether asking for its view
 * triggers adapter.loadMore: 0 means more can be loaded, 1 means everything is loaded, 2 means no
 * data came back. onPageLoaded sets the state after each page.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class LoadMoreViewHolder extends BaseItemView<Integer> {
    private RelativeLayout loadingLayout, endLayout;
    private PagedListAdapter adapter;

    /**
     * hasMore false starts in state 1, so this footer never requests a page until onPageLoaded
     * sets 0.
     */
    public LoadMoreViewHolder(PagedListAdapter adapter, boolean hasMore) {
        this.adapter = adapter;
        //0: 可继续加载, 1: 已全部加载
        setData(Integer.valueOf(hasMore ? 0 : 1));
    }

    @Override
    public void onDataChanged() {
        Integer loadState = getData();
    }

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.item_designer_footer);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
        endLayout = (RelativeLayout) view.findViewById(R.id.loaded_all);
        return view;
    }


    @Override
    public View getItemView() {
        // Each request for the view in state 0 calls loadMore; the adapter's loading flag turns
        // repeated calls into a single request.
        if (getData().intValue() == 0) {
            triggerLoadMore();
        }
        return super.getItemView();
    }

    private void triggerLoadMore() {
        if (adapter != null) {
            adapter.loadMore();
        }
    }

}
