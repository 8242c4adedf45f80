/*
 * Picks a hot city: it selects the tapped entry, writes its value as the "city" filter, closes the
 * popup and reloads the list.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.AdapterView;

class HotCityClickListener implements AdapterView.OnItemClickListener  {
    final TDesignerActivity activity;

    HotCityClickListener(TDesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing the province grid with -1 keeps only one selection across the two grids.
        activity.allprovinceadapter.setSelected(-1);
        activity.cityadapter.setSelected(position);
        // Entry 0 keeps the default label, but its value is still sent as the filter; tapping
        // position 0 puts hotCity.get(0) into the map.
        if (position != 0) {
            activity.textView_city.setText(activity.hotCity.get(position));
        } else {
            activity.textView_city.setText("所在城市");
        }
        activity.map.put("city", activity.hotCity.get(position));
        activity.cityPop.dismiss();
        activity.updataListView();
    }
}
