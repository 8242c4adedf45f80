/*
 * Handles the first page of case data for DesignerCaseFragment. A non-empty list gets a paging
 * DesignerCaseAdapter and a listener that opens case details. A null or empty list gets a
 * HeaderAdapter with an empty-state label chosen by fromOwn.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.wireless.designroot.ui.discover.tag.HeaderAdapter;

import java.util.List;

class DesignerCaseCallback extends TSimpleResponse<List<TDesignerCase>> {

    DesignerCaseCallback(DesignerCaseFragment fragment) {
        this.fragment = fragment;
    }

    final DesignerCaseFragment fragment;

    @Override
    public void onResponse(TBaseResult<List<TDesignerCase>> response) {

        // Null and zero-size data both lead to the empty-state branch.
        if (response.getData() != null && response.getData().size() > 0) {
            fragment.listView.setAdapter(new DesignerCaseAdapter(fragment, response.getData()));
            // The whole response is kept so that a click can map a list position to a case id.
            fragment.listView.setOnItemClickListener(new CaseItemClickListener(this, response));
        } else {
            HeaderAdapter headerAdapter = new HeaderAdapter(fragment.fromOwn);
            fragment.listView.setAdapter(headerAdapter);
            // The own-profile label differs from the label shown on another designer's page.
            if (fragment.fromOwn) {
                headerAdapter.setLabel("您还没有发布作品喔!");
            } else {
                headerAdapter.setLabel("这位设计师还没上传案例喔!");
            }
        }

    }

    /**
     * An error gets a HeaderAdapter with an error label, so the list shows why it is empty.
     */
    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        HeaderAdapter headerAdapter = new HeaderAdapter(false);
        fragment.listView.setAdapter(headerAdapter);
        headerAdapter.setLabel("访问网络出错");
    }
}
