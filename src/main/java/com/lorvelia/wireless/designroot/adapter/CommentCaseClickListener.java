/*
 * Sends the tapped row's case id to the adapter's listener so the case detail can be opened. Taps
 * are dropped while the adapter has no listener.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TMyComment;

class CommentCaseClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final TMyComment comment;

    CommentCaseClickListener(CommentAdapter adapter, TMyComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onJumpToCaseDetail(comment.getCaseBean().getId());
        }
    }
}
