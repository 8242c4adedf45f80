/*
 * Pages through the ask results for the fragment's keywords and loads more in pages of 10 through
 * AskPageCallback.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchAsk;
import com.lorvelia.wireless.designroot.ui.discover.designer.AskItem;

import java.util.List;

class AskAdapter extends PagedListAdapter<TSearchAsk>{
    /**
     * The fragment loads page 1, so the first requestPage asks for page 2.
     */
    int page = 1;
    final SearchResultFragment fragment;

    public AskAdapter(SearchResultFragment fragment, List data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public BaseItemView createHolder() {
        return new AskItem();
    }

    @Override
    protected void requestPage() {
        page++;
        // More is requested only when at least 10 items are held. With 7 items, for example, page
        // still advances but nothing is fetched.
        if(items.size() >= 10){
            TDesignerAPI.getSearchask(fragment.keywords, page, new AskPageCallback(this));
        }
    }
}
