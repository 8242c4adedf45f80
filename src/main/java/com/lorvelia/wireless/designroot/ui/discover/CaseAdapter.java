/*
 * Pages through the case results for the fragment's keywords and loads more in pages of 10 through
 * CasePageCallback.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.wireless.designroot.ui.discover.designer.CaseCardItem;

import java.util.List;

class CaseAdapter extends PagedListAdapter<TDesignerCase>{
    /**
     * The fragment loads page 1, so the first requestPage asks for page 2.
     */
    int page = 1;
    final SearchResultFragment fragment;

    public CaseAdapter(SearchResultFragment fragment, List data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public BaseItemView createHolder() {
        return new CaseCardItem();
    }

    @Override
    protected void requestPage() {
        page++;
        // More is requested only when at least 10 items are held. With 4 items, for example, page
        // still goes from 1 to 2, but no request is sent.
        if(items.size() >= 10){
            TDesignerAPI.getSearchcases(fragment.keywords, page, new CasePageCallback(this));
        }
    }
}
