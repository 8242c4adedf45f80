/*
 * A click handler made for one picture cell of a PicGridAdapter. On click it passes the picture's
 * id and the captured position to the adapter's selectListener, if one is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;

class PicGridClickListener implements View.OnClickListener {
    final PicGridAdapter owner;
    final TPicData pic;
    final int position;

    PicGridClickListener(PicGridAdapter adapter, TPicData pic, int position) {
        owner = adapter;
        this.pic = pic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectListener != null) {
            owner.selectListener.onItemClick(pic.getId(),position);
        }
    }
}
