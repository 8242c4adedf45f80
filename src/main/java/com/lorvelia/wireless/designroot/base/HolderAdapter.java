/*
 * Backs a BaseAdapter with a list of items and a holder for each row: subclasses build a holder in
 * createHolder and fill it in bindHolder. getView creates a holder only for new rows and reuses
 * the stored one for recycled rows.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Holder Adapter 适配器模板
 */

public abstract class HolderAdapter<T extends ViewHolder, D> extends BaseAdapter {
    private List<D> items;

    public HolderAdapter(List<D> items){
        this.items=items;
    }

    public abstract T createHolder(LayoutInflater inflater, int position);

    public abstract void bindHolder(T holder, int position, D item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public D getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    public List<D> getItems(){
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder;
        if (convertView == null){
            holder = createHolder(LayoutInflater.from(parent.getContext()), position);
            convertView = holder.itemView;
            // The holder is kept as the view's tag, so a recycled convertView returns it through
            // getTag without being inflated again.
            convertView.setTag(holder);
        } else {
            holder = (T) convertView.getTag();
        }
        bindHolder(holder, position, getItem(position));
        return convertView;
    }
}
