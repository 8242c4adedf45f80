/*
 * Forwards a click on an answer row to the AskDetailClickCallback in AnswerAdapter.listener, with
 * the TAskDetail captured when this handler was made.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskDetail;

class AskDetailClickForwarder implements View.OnClickListener {
    /**
     * The Detail.
     */
    final TAskDetail detail;
    /**
     * The Owner.
     */
    final AnswerAdapter owner;

    /**
     * Instantiates a new Ask detail click forwarder.
     *
     * @param owner  the adapter
     * @param detail the detail
     */
    AskDetailClickForwarder(AnswerAdapter owner, TAskDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The callback is optional. When no listener is set, the click is dropped silently.
        if (owner.listener != null) {
            owner.listener.onViewClicked(v, detail);
        }
    }

}
