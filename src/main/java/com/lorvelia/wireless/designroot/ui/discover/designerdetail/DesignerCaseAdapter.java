/*
 * Pages further cases into the list. The first page comes from the constructor, rows are drawn by
 * CaseItem, and requestPage asks for the next page with CasePageCallback as the receiver.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.ui.discover.PagedListAdapter;
import com.lorvelia.wireless.designroot.ui.discover.designer.CaseItem;

import java.util.List;

class DesignerCaseAdapter extends PagedListAdapter<TDesignerCase> {

    final DesignerCaseFragment fragment;
    /**
     * Last page requested; it starts at 1 because DesignerCaseFragment already fetched page 1.
     */
    int page = 1;

    public DesignerCaseAdapter(DesignerCaseFragment fragment, List<TDesignerCase> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public BaseItemView createHolder() {
        return new CaseItem();
    }

    @Override
    protected void requestPage() {
        // Incrementing first makes successive calls request pages 2, 3, 4 and so on. A failed
        // request is rolled back by CasePageCallback.
        page += 1;
        TDesignerAPI.getDesignerCaseData(fragment.designerUid, page + "", new CasePageCallback(this));
    }
}
