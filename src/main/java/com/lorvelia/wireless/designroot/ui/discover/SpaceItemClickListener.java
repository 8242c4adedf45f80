/*
 * Applies the chosen space filter: it marks the chip as selected, closes the popup, writes the
 * filter into the activity's query map and label, then reloads the list.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.wireless.designroot.ui.discover.tag.ChipAdapter;

class SpaceItemClickListener implements AdapterView.OnItemClickListener {
    final TDesignerActivity activity;
    final ChipAdapter spaceAdapter;
    SpaceItemClickListener(TDesignerActivity activity, ChipAdapter spaceAdapter){
        this.activity = activity;
        this.spaceAdapter = spaceAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        spaceAdapter.setSelected(position);
        activity.spacePop.dismiss();
        // The "全部" entry clears the filter: the map gets "0" and the label goes back to its
        // default text. Any other entry is sent and shown as is.
        if(activity.space.get(position).equals("全部")){
            activity.map.put("space", 0 + "");
            activity.textView_space.setText("擅长空间");
        }else {
            activity.map.put("space", activity.space.get(position));
            activity.textView_space.setText(activity.space.get(position));
        }
        activity.updataListView();
    }
}
