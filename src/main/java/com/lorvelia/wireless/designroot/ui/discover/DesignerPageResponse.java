/*
 * Passes each loaded designer page to the adapter's onPageLoaded, with the constant 30 as the
 * second argument. A failed page leaves the list as it was, rolls the adapter's page counter
 * back and ends loading.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;

import java.util.List;

class DesignerPageResponse extends TSimpleResponse<List<TDesigner>> {
    final DesignerListAdapter adapter;
    DesignerPageResponse(DesignerListAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onResponse(TBaseResult<List<TDesigner>> response) {
        adapter.onPageLoaded(response.getData(), 30);
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        adapter.page--;
        adapter.onPageLoaded(null, 30);
    }
}
