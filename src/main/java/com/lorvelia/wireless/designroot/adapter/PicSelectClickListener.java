/*
 * Handles a tap on a picture while the grid is in select mode. It toggles that picture in the
 * adapter's selectedItems, swaps the badge icon to match, and then passes the list itself to
 * deleteListener if one is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;

class PicSelectClickListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    final ImageView checkView;
    final TPicData data;

    PicSelectClickListener(PicGridAdapter adapter, TPicData data, ImageView checkView) {
        this.adapter = adapter;
        this.data = data;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        // contains and remove compare with TPicData.equals; remove drops the first equal entry.
        if (this.adapter.selectedItems.contains(this.data)) {
            this.adapter.selectedItems.remove(this.data);
            this.checkView.setImageResource(R.mipmap.t_rb_select_style);
        } else {
            this.adapter.selectedItems.add(this.data);
            this.checkView.setImageResource(R.mipmap.t_rb_selected_style);
        }
        if (this.adapter.deleteListener != null) {
            // The list itself is passed, so the receiver sees later toggles without being called
            // again.
            this.adapter.deleteListener.onSetDeleteState(this.adapter.selectedItems);
        }
    }
}
