/*
 * Runs once before the comment screen first draws. It drops the edit box's focus, then stores the
 * edit bar's height and the rest of the layout's height for later size changes.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.view.ViewTreeObserver;

/**
 * 评论页面布局完成监听
 */

class CommentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final TCaseCommentActivity activity;

    CommentPreDrawListener(TCaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.mEdit.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.mEdit.clearFocus();
        activity.mEditHeight = activity.mEditLayout.getMeasuredHeight();
        activity.mLayoutHeight = activity.mInputSizeChange.getMeasuredHeight() - activity.mEditHeight;
        // Returning false cancels this draw, and the next one uses the stored sizes.
        return false;
    }

}
