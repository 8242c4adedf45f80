/*
 * RecyclerView adapter over a list of D. It delegates holder creation to one of two createItemView
 * hooks and item binding to onBindItem. On every bind it attaches click and long-click handlers
 * that forward to the optional listeners with the holder's current position.
 */
package com.lorvelia.wireless.designroot.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * BaseRecyclerAdapter
 * D: data entity
 * T: BaseViewHolder
 *
 * 基站recyclerview的适配器，需要实现{@link #createItemView(LayoutInflater, ViewGroup, int)} 或者
 *  已经过时的{@link #createItemView(LayoutInflater, int)}
 *  方法去实例化item为 itemView
 */
public abstract class BaseRecyclerAdapter<T extends BaseViewHolder, D> extends RecyclerView.Adapter {
    /**
     * Backing list: its size is the item count and bind reads from it by position, so it must not
     * be null.
     */
    private List<D> items;
    /**
     * Package-visible so ItemClickHandler and ItemLongClickHandler read the current listener at
     * click time.
     */
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(List<D> items) {
        this.items = items;
    }

    /**
     * Item 实例化方法，子类可以重写{@link #createItemView(LayoutInflater, ViewGroup, int)}或者 {@link #createItemView(LayoutInflater, int)}
     *
     * @return BaseViewHolder
     */
    @SuppressWarnings("unchecked")
    public T createHolder(ViewGroup parent, int viewType) {
        T holder = null;
        // The three-argument hook is tried first, and the deprecated one only when it returns
        // null; if neither is overridden, the holder is null.
        holder = createItemView(LayoutInflater.from(parent.getContext()), parent, viewType);
        if (holder == null) {
            holder = createItemView(LayoutInflater.from(parent.getContext()), viewType);
        }
        return holder;
    }

    /**
     * data bind
     */
    @SuppressWarnings("unchecked")
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // New handlers are set on each bind; they read the holder's position when clicked, so they
        // stay correct after items move.
        holder.itemView.setOnClickListener(new ItemClickHandler(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickHandler(this, holder));
        // The cast is unchecked; holders come from createHolder, so they are of type T.
        onBindItem((T) holder, position, items.get(position));
    }

    /**
     * Item bind方法，子类必须实现
     *
     * @param holder    BaseViewHolder
     * @param position  Item 位置
     * @param data      Item 数据
     */
    public abstract void onBindItem(T holder, int position, D data);

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


    @Override public int getItemCount() {
        // Counts the shared list directly, so after changing the list the caller must notify the
        // adapter.
        return items.size();
    }

    /**
     * {@link #createItemView(LayoutInflater, ViewGroup, int)}代替
     */
    @Deprecated public T createItemView(LayoutInflater inflater, int viewType) {
        return null;
    }

    /**
     * 实例化ItemView, part of createHolder method.
     *
     * @param inflater   LayoutInflater instance
     * @return ItemView BaseViewHolder
     */
    public T createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }
}
