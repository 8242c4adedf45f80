/*
 * Reports a tap on a picture tile to the adapter's listener with the view, the position and the
 * picture id captured at bind time. setListener must be called before any tap, because the
 * listener is read without a check.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;

class PicTileClickListener implements View.OnClickListener {

    final PicAdapter adapter;
    final int position;
    final TPicData data;

    PicTileClickListener(PicAdapter adapter, int position, TPicData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPicClick(v, position, data.getId());
    }
}
