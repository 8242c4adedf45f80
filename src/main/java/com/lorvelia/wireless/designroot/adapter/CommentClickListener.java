/*
 * Handles a tap on a comment's reply button. It reports the comment as both the thread id and the
 * entry replied to, along with the author's uid, the nick with "#(作者)#" removed, the row position
 * and the bottom edge of the comment text within the row.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;

class CommentClickListener implements View.OnClickListener {
    final CaseCommentAdapter adapter;
    final CaseCommentViewHolder holder;
    final TCaseComment comment;
    final int position;

    CommentClickListener(CaseCommentAdapter adapter, CaseCommentViewHolder holder, TCaseComment comment, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.replyListener != null) {
            // bottom edge of the comment text within the item
            int y = holder.contentText.getTop() + holder.contentText.getMeasuredHeight() + ((ViewGroup)holder.contentText.getParent()).getTop();
            String toNick = comment.getNick();
            if (!TextUtils.isEmpty(toNick)) {
                toNick = toNick.replace("#(作者)#", "");
            }
            else {
                // A null or empty nick is normalised to "".
                toNick = "";
            }
            adapter.replyListener.onReplay(comment.getId(), comment.getUid(), toNick, comment.getId(), position, y);
        }
    }
}
