/*
 * Hands a further page of ask results to AskAdapter.onPageLoaded with the page size 10, the same
 * size that AskAdapter.requestPage checks against.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchAsk;

import java.util.List;

class AskPageCallback extends TSimpleResponse<List<TSearchAsk>>{
    final AskAdapter adapter;

    AskPageCallback(AskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TBaseResult<List<TSearchAsk>> response) {
        adapter.onPageLoaded(response.getData(), 10);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        adapter.page--;
        adapter.onPageLoaded(null, 10);
    }
}
