/*
 * Picks a province: it clears the hot-city selection with -1, selects the tapped province, shows
 * its name, sets it as the "shen" (province) filter with no city filter, closes the popup and
 * reloads the list.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.AdapterView;

class ProvinceClickListener implements AdapterView.OnItemClickListener {
    final TDesignerActivity activity;

    ProvinceClickListener(TDesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.cityadapter.setSelected(-1);
        activity.allprovinceadapter.setSelected(position);
        activity.textView_city.setText(activity.allprovince.get(position));
        activity.map.put("shen", activity.allprovince.get(position));
        activity.map.put("city", "0");
        activity.cityPop.dismiss();
        activity.updataListView();
    }
}
