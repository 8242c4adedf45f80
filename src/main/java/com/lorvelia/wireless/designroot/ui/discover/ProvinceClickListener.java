/*
 * Picks a province: it clears the hot-city selection with -1, selects the tapped province, shows
 * its name, sets it as the "city" filter, closes the popup and reloads the list. Province and hot
 * city therefore share the one "city" key in the query map.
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
        activity.map.put("city", activity.allprovince.get(position));
        activity.cityPop.dismiss();
        activity.updataListView();
    }
}
