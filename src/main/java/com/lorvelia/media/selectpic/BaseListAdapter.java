/*
 * Keeps a list by reference for a RecyclerView adapter, counts items from it and passes each bound
 * position's item to the subclass's bindItem.
 */
package com.lorvelia.media.selectpic;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {

    /**
     * Not copied, so callers must notify the adapter after changing it.
     */
    public List<T> items;

    @Override
    public int getItemCount() {
        return this.items.size();

    }

    protected BaseListAdapter(final List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    public abstract void bindItem(VH holder, T item, int position);

}
