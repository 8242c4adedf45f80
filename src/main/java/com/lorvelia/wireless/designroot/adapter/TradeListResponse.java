/*
 * Handles page one of a designer's trade list for CommentHeaderAdapter. A non-empty result becomes
 * a new TradeListAdapter on the header's list view, and a network error shows a toast.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeList;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.List;

class TradeListResponse extends TSimpleResponse<List<TDesignerTradeList>> {
    final CommentHeaderAdapter outer;

    TradeListResponse(CommentHeaderAdapter outer) {
        this.outer=outer;
    }

    @Override
    public void onResponse(TBaseResult<List<TDesignerTradeList>> response) {
        List<TDesignerTradeList> lists = response.getData();
        // Null or empty data leaves the list view without an adapter.
        if (lists != null && lists.size() > 0) {
            outer.listView.setAdapter(new TradeListAdapter(outer,lists));
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        ToastUtils.show("访问网络出错");
    }
}
