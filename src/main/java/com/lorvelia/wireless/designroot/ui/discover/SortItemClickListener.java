/*
 * Applies a sort choice: it records and selects the position, shows sort[position] as the label,
 * closes the popup, sends the position as "orderBy" and reloads the list.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final TDesignerActivity activity;
    SortItemClickListener(TDesignerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // DesignerListAdapter.createHolder reads sortPosition, so it must be set before the reload
        // builds new rows.
        activity.sortPosition = position;
        activity.sortAdapter.setSelected(position);
        activity.textView_sort.setText(activity.sort[position]);
        activity.sortPop.dismiss();
        activity.map.put("orderBy", position + "");
        activity.updataListView();
    }
}
