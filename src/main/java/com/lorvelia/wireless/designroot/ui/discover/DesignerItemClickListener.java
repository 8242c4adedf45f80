/*
 * Opens the designer detail screen for the tapped row and passes that designer's uid as the string
 * extra "uid".
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DesignerItemClickListener implements AdapterView.OnItemClickListener {
    final TDesignerActivity activity;

    DesignerItemClickListener(TDesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, TDesignerDetailActivity.class);
        // The position indexes activity.datas directly, so that list must be the one backing the
        // list view. DesignerListResponse sets both together.
        intent.putExtra("uid", activity.datas.get(position).uid + "");
        activity.startActivity(intent);
    }
}
