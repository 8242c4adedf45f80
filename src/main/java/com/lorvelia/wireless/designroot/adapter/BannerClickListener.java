/*
 * Reports a banner tap with its position and item to the adapter's listener, and does nothing when
 * none is set; the item is fetched at tap time.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final int position;
    final BannerAdapter parent;

    BannerClickListener(BannerAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (parent.listener != null) {
            parent.listener.onBannerClick(v, position, parent.getItem(position));
        }
    }
}
