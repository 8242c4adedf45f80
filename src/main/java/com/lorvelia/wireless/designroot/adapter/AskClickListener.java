/*
 * Handles a tap on one row of AskListAdapter. It reads the adapter's listener at click time, so a
 * listener set after binding still gets the event, and a null listener makes the tap do nothing.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailAskList;

class AskClickListener implements View.OnClickListener {
    final AskListAdapter adapter;
    final TPicDetailAskList ask;

    AskClickListener(AskListAdapter adapter, TPicDetailAskList ask) {
        this.adapter = adapter;
        this.ask = ask;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onAskSelected(this.ask.getId());
        }
    }
}
