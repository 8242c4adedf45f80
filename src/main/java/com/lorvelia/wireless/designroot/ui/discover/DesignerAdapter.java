/*
 * Pages through the designer results for the fragment's keywords; each row is a
 * SearchDesignerViewHolder, and more rows load in pages of 10.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchDesigner;

import java.util.List;

class DesignerAdapter extends PagedListAdapter<TSearchDesigner>{
    /**
     * The fragment loads page 1, so the first requestPage asks for page 2.
     */
    int page = 1;
    final SearchResultFragment fragment;

    public DesignerAdapter(SearchResultFragment fragment, List data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public BaseItemView createHolder() {
        return new SearchDesignerViewHolder();
    }

    @Override
    protected void requestPage() {
        page++;
        // More is requested only when at least 10 items are held; page is incremented whether or
        // not a request is sent.
        if(items.size() >= 10){
            TDesignerAPI.getSearchdesigner(fragment.keywords, page, new DesignerPageCallback(this));
        }
    }
}
