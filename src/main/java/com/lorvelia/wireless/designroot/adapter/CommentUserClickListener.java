/*
 * Starts user navigation for a comment's author on an avatar tap, taking the identity from the
 * comment's own identity value and passing its uid. The adapter reference is kept but unused.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.comm.IdentityNavigator;

class CommentUserClickListener implements View.OnClickListener {
    final CaseCommentAdapter adapter;
    final TCaseComment comment;

    CommentUserClickListener(CaseCommentAdapter adapter, TCaseComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        IdentityNavigator.startByIdentity(v.getContext(), Identity.valueOf(comment.getIdentity()), comment.getUid());
    }
}
