/*
 * Receives the location result for the designer screen. On success, the city is stored on the
 * activity, printed, shown in the current-city label and saved in preferences under "city". It
 * also becomes the "city" filter and label, and the list is loaded again, but only when islocation
 * is set; otherwise the filter is "0". On failure, both labels show default texts and the filter is "0".
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.location.TLocation;
import com.lorvelia.location.TLocationListener;
import com.lorvelia.wireless.designroot.utils.S;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

class LocationCallback implements TLocationListener {
    final TDesignerActivity activity;
    LocationCallback(TDesignerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onLocationSuccess(TLocation paramTLocation) {
        activity.city = paramTLocation.getCity();
        S.print("locationcity  " + activity.city);
        if (activity.islocation) {
            activity.textView_city.setText(activity.city);
            activity.map.put("city", activity.city);
            // the first page went out before the city was known: load it again for this city
            activity.updataListView();
        } else {
            // "0" is the same value SpaceItemClickListener writes when its filter is cleared.
            activity.map.put("city", 0 + "");
        }
        activity.currentcity.setText(activity.city);
        TSPUtil.putString("city",activity.city);
    }

    @Override
    public void onLocationFailed(String paramString) {
        activity.textView_city.setText("所在城市");
        activity.currentcity.setText("定位失败");
        activity.map.put("city", 0 + "");
    }
}
