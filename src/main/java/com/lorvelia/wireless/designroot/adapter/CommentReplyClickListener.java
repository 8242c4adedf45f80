/*
 * Handles taps on a comment's reply button. It forwards the comment id, the commenter's uid, the
 * nickname without its marker, the case id, the adapter position and a vertical offset to the
 * adapter's listener. Taps are ignored while no listener is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TMyComment;

class CommentReplyClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentViewHolder holder;
    final TMyComment comment;
    final int position;

    CommentReplyClickListener(CommentAdapter adapter, CommentViewHolder holder, TMyComment comment, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            // The offset is the bottom edge of the content text within its parent, e.g. top 40
            // plus measured height 60 gives 100.
            int top = holder.content.getTop();
            int height = holder.content.getMeasuredHeight();
            int pos = height + top;
            // Here the marker is removed entirely, unlike the row display that shows it in grey;
            // an empty nickname is sent as "".
            String nick = !TextUtils.isEmpty(comment.getNick()) ? comment.getNick().replace("#(作者)#", "") : "";
            adapter.listener.onReplay(comment.getId(), comment.getUid(), nick, comment.getCaseBean().getId(),position, pos);

        }
    }
}
