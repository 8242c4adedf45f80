/*
 * Shows a flat list of city names for TAllCityListActivity. Each row is built from the
 * city_list_item layout, and only the name text is bound.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

class CityAdapter extends HolderAdapter{
    final TAllCityListActivity activity;

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, int holderType) {
        return createCityHolder(inflater, holderType);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, Object data) {
        // The data is cast to String, so the list passed in must hold only name strings; any other
        // element throws ClassCastException.
        bindCity((CityHolder) holder, position, (String) data);
    }

    public CityAdapter(TAllCityListActivity activity, List data) {
        super(data);
        this.activity = activity;
    }


    public CityHolder createCityHolder(LayoutInflater inflater, int holderType) {
        // Inflates through ToolUtil instead of the given inflater.
        View view = ToolUtil.inflate(R.layout.city_list_item);
        // The holder receives the activity as well as the row view.
        return new CityHolder(activity, view);
    }

    public void bindCity(CityHolder holder, int position, String data) {
        holder.nameView.setText(data);
    }
}
