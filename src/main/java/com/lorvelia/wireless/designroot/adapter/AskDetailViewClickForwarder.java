/*
 * A click on a view of an answer row is passed, with the clicked view and its captured TAskDetail,
 * to AnswerAdapter.listener.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskDetail;

class AskDetailViewClickForwarder implements View.OnClickListener {
    /**
     * The Detail.
     */
    final TAskDetail detail;
    /**
     * The Owner.
     */
    final AnswerAdapter owner;

    /**
     * Instantiates a new Ask detail view click forwarder.
     *
     * @param owner  the adapter
     * @param detail the detail
     */
    AskDetailViewClickForwarder(AnswerAdapter owner, TAskDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time rather than at construction, so one set after binding
        // still receives the click. Null means ignore.
        if (owner.listener != null) {
            owner.listener.onViewClicked(v, detail);
        }
    }

}
