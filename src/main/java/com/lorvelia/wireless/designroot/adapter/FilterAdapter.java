/*
 * Shows TFilterParameter names as rows using FilterViewHolder, marking the selected filter through
 * the view's selected state. The raw overrides from HolderAdapter cast to the typed helpers, which
 * assume every list element is a TFilterParameter.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.config.TFilterParameter;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;

import java.util.List;

public class FilterAdapter extends HolderAdapter {

    public FilterAdapter(List list) {
        super(list);
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, int position) {
        return createFilterHolder(inflater, position);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, Object item) {
        bindFilterHolder((FilterViewHolder) holder, position, (TFilterParameter) item);
    }

    public FilterViewHolder createFilterHolder(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.adapter_filter_item, null);
        return new FilterViewHolder(this, view);
    }

    public void bindFilterHolder(FilterViewHolder holder, int position, TFilterParameter item) {
        holder.nameView.setText(item.getName());
        // Both branches set the state explicitly, because a recycled row may still be selected
        // from a previous item.
        if (item.isSelect()) {
            holder.nameView.setSelected(true);
        } else {
            holder.nameView.setSelected(false);
        }
    }
}
