/*
 * Caches one comment row's views for CaseCommentAdapter, including the reply button and the
 * LinearLayout that binding refills with reply lines.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

class CaseCommentViewHolder extends BaseViewHolder {
    public ImageView avatar;
    public TextView nameText, timeText, contentText;
    public TextView replyButton;
    public LinearLayout replyContainer;
    final CaseCommentAdapter adapter;

    public CaseCommentViewHolder(CaseCommentAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        avatar = (ImageView) findView(R.id.comment_avatar);
        nameText = (TextView) findView(R.id.comment_name);
        timeText = (TextView) findView(R.id.comment_time);
        contentText = (TextView) findView(R.id.comment_content);
        replyButton = (TextView) findView(R.id.reply);
        // replyContainer must be a LinearLayout. contentText must sit in a LinearLayout too, since
        // CaseCommentAdapter casts its layout params and reuses them on reply lines.
        replyContainer = (LinearLayout) findView(R.id.reply_content);
    }
}
