/*
 * View holder for one city cell: it keeps the name TextView, looked up once from the item view,
 * together with the hosting city list activity.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

class CityHolder extends ViewHolder {

    public TextView nameView;
    final TAllCityListActivity activity;

    protected CityHolder(TAllCityListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        nameView = (TextView) itemView.findViewById(R.id.name_view);
    }
}
