/*
 * Hands a further page of picture results to PicAdapter.onPageLoaded with the page size 30, the
 * same size that PicAdapter.requestPage checks against.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;

import java.util.List;

class PicPageCallback extends TSimpleResponse<List<TPicData>>{
    final PicAdapter adapter;

    PicPageCallback(PicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TBaseResult<List<TPicData>> response) {
        adapter.onPageLoaded(response.getData(), 30);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        adapter.page--;
        adapter.onPageLoaded(null, 30);
    }
}
