/*
 * Handles a tap on a collection row. It forwards uid, collection id and name, in that order, when
 * a listener is set, and does nothing when none is.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;

class ColClickListener implements View.OnClickListener {
    final ColListAdapter adapter;
    final TPicDetailColList col;

    ColClickListener(ColListAdapter adapter, TPicDetailColList col) {
        this.adapter = adapter;
        this.col = col;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onColSelected(this.col.getUid(), this.col.getColId(), this.col.getName());
        }
    }
}
