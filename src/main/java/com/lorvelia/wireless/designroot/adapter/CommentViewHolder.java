/*
 * Looks up the views of one comment row once, in the constructor, through the base holder's
 * findView. The adapter then reuses them on every bind without searching again.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

class CommentViewHolder extends BaseViewHolder {

    final CommentAdapter adapter;
    public ImageView avatar;
    public TextView nick,time,content,caseName,caseInfo;
    public TextView replyButton;
    public TextView sonContent;
    public ImageView caseImage;
    /**
     * caseLayout is both the tap target for opening the case and the view whose background swaps
     * with sonLayout when a child comment is present.
     */
    public View caseLayout,sonLayout;

    public CommentViewHolder(CommentAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        avatar = (ImageView) findView(R.id.avatar);
        nick = (TextView) findView(R.id.nick);
        time = (TextView) findView(R.id.time);
        replyButton = (TextView) findView(R.id.btn_reply);
        content = (TextView) findView(R.id.content);
        sonContent = (TextView) findView(R.id.son_content);
        caseImage = (ImageView) findView(R.id.img_case);
        caseName = (TextView) findView(R.id.name_case);
        caseInfo = (TextView) findView(R.id.info_case);
        caseLayout= findView(R.id.case_container);
        sonLayout= findView(R.id.son_container);

    }
}
