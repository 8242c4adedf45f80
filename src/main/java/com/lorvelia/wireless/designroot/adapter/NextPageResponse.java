/*
 * Delivers a later page of trade records to TradeListAdapter.onPageLoaded with a fixed second
 * argument of 30, and leaves errors to the default handling in TSimpleResponse.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeList;

import java.util.List;

class NextPageResponse extends TSimpleResponse<List<TDesignerTradeList>> {
    final TradeListAdapter outer;

    NextPageResponse(TradeListAdapter outer) {
        this.outer=outer;
    }


    @Override
    public void onResponse(TBaseResult<List<TDesignerTradeList>> response) {
        // The data is passed on as returned, even when it is null or empty.
        outer.onPageLoaded(response.getData(), 30);
    }



    @Override
    public void onErrorResponse(TErrorEntity error) {
        super.onErrorResponse(error);
    }
}
