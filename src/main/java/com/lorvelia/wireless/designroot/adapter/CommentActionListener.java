/*
 * Callbacks through which comment rows report case taps and reply requests.
 */
package com.lorvelia.wireless.designroot.adapter;

public interface CommentActionListener {

    void onJumpToCaseDetail(int caseId);  //跳转到作品详情

    void onReplay(int commentId, int replayUid, String replayNick, int caseId, int pos, int y);
}
