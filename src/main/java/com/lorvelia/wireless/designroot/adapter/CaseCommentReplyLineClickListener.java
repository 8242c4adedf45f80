/*
 * Handles a tap on one reply line under a comment. It computes the line's bottom edge within the
 * row, strips the author marker from the replied-to nick, and reports the parent comment id,
 * replied-to uid, nick, reply id, row position and that offset to the adapter's
 * CommentReplyCallback.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;

class CaseCommentReplyLineClickListener implements View.OnClickListener {
    final CaseCommentAdapter adapter;
    final CaseCommentViewHolder holder;
    final TCaseComment comment;
    final TCaseComment replyTo;
    final int position;

    /**
     * The third argument is the tapped reply and the fourth is its parent comment, which is the
     * opposite order to the fields above.
     */
    CaseCommentReplyLineClickListener(CaseCommentAdapter adapter, CaseCommentViewHolder holder, TCaseComment replyTo, TCaseComment comment, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
        this.replyTo = replyTo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.replyListener != null) {
            // bottom edge of the clicked reply line within the item
            int y = v.getTop() + v.getMeasuredHeight() + ((ViewGroup)v.getParent()).getTop() +  ((ViewGroup)holder.contentText.getParent()).getTop();
            String toNick = replyTo.getNick();
            if (!TextUtils.isEmpty(toNick)) {
                toNick = toNick.replace("#(作者)#", "");
            }
            else {
                // A null or empty nick becomes "", so the callback never receives null for the
                // nick.
                toNick = "";
            }
            adapter.replyListener.onReplay(comment.getId(), replyTo.getUid(), toNick, replyTo.getId(), position, y);
        }
    }
}
