/*
 * Hands a further page of case results to CaseAdapter.onPageLoaded with the page size 10, the same
 * size that CaseAdapter.requestPage checks against.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;

import java.util.List;

class CasePageCallback extends TSimpleResponse<List<TDesignerCase>>{
    final CaseAdapter adapter;

    CasePageCallback(CaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TBaseResult<List<TDesignerCase>> response) {
        adapter.onPageLoaded(response.getData(), 10);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        adapter.page--;
        adapter.onPageLoaded(null, 10);
    }
}
