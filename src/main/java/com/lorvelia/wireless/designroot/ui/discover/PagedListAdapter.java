/*
 * Base adapter for paged lists. Subclasses supply row holders and fetch pages in requestPage, then
 * report the results through onPageLoaded. onPageLoaded appends the data, sets the footer state
 * and clears the loading flag. Loading starts in getView: a position typed as footer makes the
 * adapter ask the footer holder for its view, and LoadMoreViewHolder calls loadMore when its state
 * is 0. The loading flag allows one request at a time until onPageLoaded runs.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvelia.wireless.designroot.utils.S;

import java.util.List;

/**
 * 分页的数据适配器;
 */
public abstract class PagedListAdapter<T> extends BaseAdapter {
    /**
     * Public and grown in place by onPageLoaded, so the list passed in must support addAll.
     */
    public List<T> items;
    public final int TYPE_FOOTER = 0;
    public final int TYPE_ITEM = 1;
    private boolean loading = false;
    private BaseItemView currentHolder;
    private LoadMoreViewHolder footerHolder;

    public PagedListAdapter(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public abstract BaseItemView createHolder();

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int totalCount = getCount();
        int contentType = 0;
        // Example: with 20 items, positions 10 and 19 are typed as footer; with 1 item, position 0
        // matches both tests.
        if (position == totalCount / 2 || position == totalCount - 1) {
            // 列表滑动到中间和最底部时自动加载更多数据
            contentType = TYPE_FOOTER;
        } else {
            contentType = getContentType(position);
        }
        return contentType;
    }

    public int getContentType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type by default, so this yields two, matching TYPE_FOOTER 0 and
        // TYPE_ITEM 1.
        return super.getViewTypeCount() + 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is cast back from the recycled view's tag, so item views must carry their
        // holder as their tag.
        if (convertView != null) {
            currentHolder = (BaseItemView) convertView.getTag();
        } else {
            currentHolder = createHolder();
        }
        if (TYPE_ITEM == getItemViewType(position)) {
            currentHolder.setData(items.get(position));
        } else {
            currentHolder.setData(items.get(position));
            // Called only for its side effect: the footer holder may call loadMore here, but its
            // view is not returned to the list.
            getFooterHolder().getItemView();
        }
        return currentHolder.getItemView();
    }


    protected BaseItemView getFooterHolder() {
        if (footerHolder == null) {
            // hasMore is read only when the footer is first created; after that, onPageLoaded sets
            // its state.
            footerHolder = new LoadMoreViewHolder(this, hasMore());
        }
        return footerHolder;
    }

    public boolean hasMore() {
        return true;
    }


    /**
     * A call made while a request is pending is ignored until onPageLoaded clears the flag.
     */
    public void loadMore() {
        if (!loading) {
            loading = true;
            S.print("加载更多了.....");
            requestPage();
        }
    }

    /**
     * Example with pageSize 30: 30 items set state 0, 12 items set 1, and null sets 2 and leaves
     * items as they were.
     */
    public void onPageLoaded(List<T> data, int pageSize) {
        // 加载状态: 0 可继续加载, 1 已全部加载, 2 无数据返回
        if (data == null) {
            getFooterHolder().setData(Integer.valueOf(2));
        } else if (data.size() < pageSize) {
            getFooterHolder().setData(Integer.valueOf(1));
        } else {
            getFooterHolder().setData(Integer.valueOf(0));
        }
        if (data != null) {
            if (this.items != null) {
                this.items.addAll(data);
            } else {
                setItems(data);
            }
        }
        notifyDataSetChanged();
        // Cleared last, so the next footer render after this page can start another request.
        loading = false;
    }

    protected abstract void requestPage();
}
