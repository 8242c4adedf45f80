/*
 * Closes the city picker when a grid cell is tapped. It puts the group's title as "province" and
 * the tapped tag as "city" on the activity's intent, returns that intent with RESULT_OK and
 * finishes the activity.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class CityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;
    final int groupIndex;
    CityClickListener(CityListAdapter adapter, int groupIndex){
        this.adapter = adapter;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.activity.intent.putExtra("province", adapter.provinces.get(groupIndex).getTitle());
        // The position indexes the same tags list the grid's CityAdapter was built from, so cell n
        // maps to tags.get(n).
        adapter.activity.intent.putExtra("city", adapter.provinces.get(groupIndex).tags.get(position));
        adapter.activity.setResult(Activity.RESULT_OK, adapter.activity.intent);
        adapter.activity.finish();

    }
}
