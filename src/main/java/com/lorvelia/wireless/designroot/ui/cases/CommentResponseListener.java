/*
 * Handles the server's answer to a sent comment. A reply is added under its parent in the loaded
 * list, and a top-level comment goes to the head and is counted. After either, the draft saved under
 * the activity's draftKey is removed from the disk cache. The edit view is then reset, and the
 * content view is shown when the list holds one item. An error only shows the server's message,
 * and the dialog is hidden in the final callback.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送评论返回监听
 */

class CommentResponseListener implements TResponseListener<TCaseComment> {

    final TCaseCommentActivity activity;

    CommentResponseListener(TCaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TCaseComment> response) {
        TCaseComment comment = response.getData();
        // A nonzero to-uid marks a reply to another user; zero means a new top-level comment.
        if (comment.getToUid() != 0) {
            List<TCaseComment> all = activity.mPageResponse.getItems();
            activity.showToast("回复成功！");
            //回复数据 查找对应id 插入指定数据
            for (int i = 0, size = all.size(); i < size; i++) {
                TCaseComment data = all.get(i);
                if (comment.getParentId() == data.getId()) {
                    if (data.getSon() == null) {
                        data.setSon(new ArrayList<>());
                    }
                    data.getSon().add(comment);
                    activity.mCaseCommentAdapter.notifyDataSetChanged();
                    // Scrolls back to the saved position and offset of the selected comment, so
                    // the replied item stays in view after the list refreshes.
                    activity.mRecyclerView.scrollToItemWithOffset(activity.mSelectPosition, activity.scroll);
                    break;
                }
            }
            activity.mCommitReplay = true;
        } else {
            activity.showToast("评论成功！");
            activity.mPageResponse.getItems().add(0, comment);
            // mDiffCommentNum counts only new top-level comments; replies leave it unchanged.
            activity.mDiffCommentNum++;
            activity.mCaseCommentAdapter.notifyDataSetChanged();
            activity.mLinearLayoutManager.scrollToPosition(0);
        }
        try {
            activity.mDiskLruCache.remove(activity.draftKey());
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.resetEditView();
        // A size of 1 means this comment is now the only item, so the content view is shown. A
        // reply added to a one-item list also meets this.
        if (activity.mPageResponse.getItems().size() == 1) {
            activity.showContentView();
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        activity.showToast(errorEntity.getErrorMsg());
    }


    @Override
    public void onFinalizeResponse() {
        // The dialog is hidden here, not in onResponse or onErrorResponse.
        activity.mDialog.hideDialog();
    }

}
