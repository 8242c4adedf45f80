/*
 * Pages a designer's comments. Each row is a new CommentItem, and requestPage asks for the next
 * page for the activity's uid through a CommentResponseCallback built on this adapter.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerComment;
import com.lorvelia.wireless.designroot.ui.discover.designer.CommentItem;

import java.util.List;

class CommentListAdapter extends PagedListAdapter<TDesignerComment> {
    final CommentDetailActivity activity;
    /**
     * The page counter is incremented before each request, so the first extra request is for page
     * 2.
     */
    int page = 1;
    public CommentListAdapter(CommentDetailActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public BaseItemView createHolder() {
        return new CommentItem();
    }

    @Override
    protected void requestPage() {
        page++;
        TDesignerAPI.getDesignerCommentData(activity.uid, page + "", new CommentResponseCallback(this));
    }
}
