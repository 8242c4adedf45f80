/*
 * Passes clicks on an answer item to AnswerAdapter.listener with the clicked view and the
 * TAskDetail bound to that item, so one callback can tell which row and which view was tapped.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskDetail;

class AskDetailItemClickForwarder implements View.OnClickListener {
    /**
     * The Detail.
     */
    final TAskDetail detail;
    /**
     * The Owner.
     */
    final AnswerAdapter owner;

    /**
     * Instantiates a new Ask detail item click forwarder.
     *
     * @param owner  the adapter
     * @param detail the detail
     */
    AskDetailItemClickForwarder(AnswerAdapter owner, TAskDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing. The field is looked up on each click, so it
        // may change after the row is bound.
        if (owner.listener != null) {
            owner.listener.onViewClicked(v, detail);
        }
    }

}
