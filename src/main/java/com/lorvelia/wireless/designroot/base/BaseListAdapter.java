/*
 * Adapts a List to a RecyclerView through overridable hooks. onCreateViewHolder tries
 * createViewHolder first and falls back to the two-argument onCreateViewHolder when that returns
 * null. onBindViewHolder attaches an optional row click handler and then passes the item at the
 * position to bindViewHolder, which by default forwards to the three-argument onBindViewHolder.
 * The base creation hooks return null and the bind hook does nothing, so a subclass must override
 * at least one creation hook.
 */
package com.lorvelia.wireless.designroot.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 列表适配器: 子类实现 {@link #createViewHolder(LayoutInflater, ViewGroup, int)}
 * (或 {@link #onCreateViewHolder(LayoutInflater, int)}) 和
 * {@link #bindViewHolder(BaseViewHolder, int, Object)} (或 {@link #onBindViewHolder(BaseViewHolder, int, Object)})
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position, long id);
    }

    /**
     * This is the list the adapter reads, shared with callers through the field and getData. After
     * changing it, call a notify method on the adapter so the RecyclerView redraws.
     */
    public List<T> data;
    private OnItemClickListener itemClickListener;

    public BaseListAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder = createViewHolder(inflater, parent, viewType);
        if (holder == null) {
            holder = onCreateViewHolder(inflater, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not the one captured at bind time, so
                    // moves and removals since binding are taken into account. NO_POSITION, which
                    // comes back for a removed row or one with pending updates, is skipped.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, pos, getItemId(pos));
                    }
                }
            });
        }
        bindViewHolder(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero, so no row is ever bound.
        return data == null ? 0 : data.size();
    }

    /** 创建ViewHolder */
    public BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    /** 创建ViewHolder ({@link #createViewHolder(LayoutInflater, ViewGroup, int)} 返回null时) */
    public BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int viewType) {
        return null;
    }

    /** 绑定数据 */
    public void bindViewHolder(BaseViewHolder holder, int position, T item) {
        onBindViewHolder(holder, position, item);
    }

    public void onBindViewHolder(BaseViewHolder holder, int position, T item) {
    }
}
