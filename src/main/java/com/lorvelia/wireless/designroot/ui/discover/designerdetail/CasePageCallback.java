/*
 * Receives later pages of cases and passes them to DesignerCaseAdapter.onPageLoaded; an error
 * rolls the page counter back and ends loading.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;

import java.util.List;

class CasePageCallback extends TSimpleResponse<List<TDesignerCase>> {

    final DesignerCaseAdapter adapter;

    CasePageCallback(DesignerCaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TBaseResult<List<TDesignerCase>> response) {
        // The data goes on unchecked, together with the fixed value 30.
        adapter.onPageLoaded(response.getData(), 30);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        adapter.page--;
        adapter.onPageLoaded(null, 30);
    }
}
