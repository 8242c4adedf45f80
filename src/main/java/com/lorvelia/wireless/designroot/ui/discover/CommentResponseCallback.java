/*
 * Network callback that passes one page of designer comments to the owning CommentListAdapter
 * through onPageLoaded with a page size of 30. A page shorter than 30 marks the list as fully
 * loaded, and null data marks no data. Errors reach onErrorResponse, which does nothing.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerComment;

import java.util.List;

class CommentResponseCallback extends TSimpleResponse<List<TDesignerComment>> {

    final CommentListAdapter owner;

    CommentResponseCallback(CommentListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        owner.page--;
        owner.onPageLoaded(null, 30);
    }

    @Override
    public void onResponse(TBaseResult<List<TDesignerComment>> result) {
        owner.onPageLoaded(result.getData(), 30);
    }

}
