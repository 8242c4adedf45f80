/*
 * Receives a designer's trade comments for DesignerCommentFragment. Any non-null result is shown
 * through a CommentHeaderAdapter, and a null result gets a HeaderAdapter with an empty-state label
 * picked by fromOwn.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeComment;
import com.lorvelia.wireless.designroot.adapter.CommentHeaderAdapter;
import com.lorvelia.wireless.designroot.ui.discover.tag.HeaderAdapter;

class DesignerCommentCallback extends TSimpleResponse<TDesignerTradeComment> {

    DesignerCommentCallback(DesignerCommentFragment fragment) {
        this.fragment = fragment;
    }

    final DesignerCommentFragment fragment;

    @Override
    public void onResponse(TBaseResult<TDesignerTradeComment> response) {

        // The data is a single TDesignerTradeComment rather than a list, so only null selects the
        // empty state and there is no size check.
        if (response.getData() != null) {
            // CommentHeaderAdapter gets the host activity cast in onCreateView, the designer uid
            // and the comment data.
            fragment.listView.setAdapter(new CommentHeaderAdapter(fragment.detailActivity, fragment.designerUid, response.getData()));
        } else {
            HeaderAdapter headerAdapter = new HeaderAdapter(fragment.fromOwn);
            fragment.listView.setAdapter(headerAdapter);
            // Separate wording for the viewer's own profile and for another designer's.
            if (fragment.fromOwn) {
                headerAdapter.setLabel("您还没有评价喔!");
            } else {
                headerAdapter.setLabel("这位设计师还没有评价列表喔!");
            }
        }

    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        HeaderAdapter headerAdapter = new HeaderAdapter(false);
        fragment.listView.setAdapter(headerAdapter);
        headerAdapter.setLabel("访问网络出错");
    }
}
