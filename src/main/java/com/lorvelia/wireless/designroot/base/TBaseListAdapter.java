/*
 * Adapts a list to a ListView or GridView by recycling row views. getView creates a holder through
 * createChildHolder only when no recycled view is offered, stores it as the view's tag, and
 * otherwise takes it back from the tag. It then hands holder, position and item to bindChildView.
 * The list passed to the constructor is kept by reference and returned by getList, so edits made
 * through it appear after notifyDataSetChanged.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器: 子类实现 createChildHolder 和 bindChildView
 *
 * @param <T>  数据
 * @param <VH> ViewHolder
 */
public abstract class TBaseListAdapter<T, VH extends TBaseListAdapter.ViewHolder> extends BaseAdapter {

    /**
     * Holds the row's root view; subclasses add their own child views so bindChildView need not
     * look them up on every bind.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        protected ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final List<T> list;

    public TBaseListAdapter(List<T> list) {
        this.list = list;
    }

    public abstract VH createChildHolder(LayoutInflater inflater, int viewType);

    public abstract void bindChildView(VH holder, int position, T item);

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id is not tied to an item across inserts or removals.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // The view type is passed along so subclasses with several row layouts can inflate the
            // matching one; the holder's itemView becomes the row.
            holder = createChildHolder(LayoutInflater.from(parent.getContext()), getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // This cast relies on every row having been created by the branch above, which tags
            // the row with its holder.
            holder = (VH) convertView.getTag();
        }
        bindChildView(holder, position, getItem(position));
        return convertView;
    }
}
