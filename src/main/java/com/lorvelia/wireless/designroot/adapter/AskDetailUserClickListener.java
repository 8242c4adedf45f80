/*
 * Click handler for the user part of one TAskDetail row in AnswerAdapter. It starts
 * IdentityNavigator with the detail's identity value and uid, using the tapped view's context. The
 * owner reference is stored but not read here.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskDetail;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.comm.IdentityNavigator;

/**
 * The type Ask detail user click listener.
 */
class AskDetailUserClickListener implements View.OnClickListener {
    /**
     * The Detail.
     */
    final TAskDetail detail;
    /**
     * The Owner.
     */
    final AnswerAdapter owner;

    /**
     * Instantiates a new Ask detail user click listener.
     *
     * @param owner  the adapter
     * @param detail the detail
     */
    AskDetailUserClickListener(AnswerAdapter owner, TAskDetail detail) {
        this.owner = owner;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Identity.valueOf turns the detail's raw identity value into the Identity that
        // IdentityNavigator branches on.
        IdentityNavigator.startByIdentity(v.getContext(), Identity.valueOf(detail.getIdentity()), detail.getUid());
    }
}
