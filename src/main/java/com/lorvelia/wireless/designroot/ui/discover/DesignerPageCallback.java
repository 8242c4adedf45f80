/*
 * Hands a further page of designer results to DesignerAdapter.onPageLoaded with the page size 10,
 * the same size that DesignerAdapter.requestPage checks against.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchDesigner;

import java.util.List;

class DesignerPageCallback extends TSimpleResponse<List<TSearchDesigner>>{
    final DesignerAdapter adapter;

    DesignerPageCallback(DesignerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TBaseResult<List<TSearchDesigner>> response) {
        adapter.onPageLoaded(response.getData(), 10);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        adapter.page--;
        adapter.onPageLoaded(null, 10);
    }
}
