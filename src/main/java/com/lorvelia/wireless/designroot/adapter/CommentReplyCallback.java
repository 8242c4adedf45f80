package com.lorvelia.wireless.designroot.adapter;

/**
 * Receives a reply request with the thread comment id, target user and nick, target entry id, row
 * position and vertical offset.
 */
public interface CommentReplyCallback {
    void onReplay(int commentId, int uid, String nick, int currentId, int currentPosition, int y);
}
