/*
 * Pages through the picture results for the fragment's keywords, in pages of 30 rather than the 10
 * the list tabs use.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.ui.discover.designer.PicItem;

import java.util.List;

class PicAdapter extends PagedListAdapter<TPicData>{
    /**
     * The fragment loads page 1, so the first requestPage asks for page 2.
     */
    int page = 1;
    final SearchResultFragment fragment;

    public PicAdapter(SearchResultFragment fragment, List data) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public BaseItemView createHolder() {
        return new PicItem();
    }

    @Override
    protected void requestPage() {
        page++;
        // The threshold is 30 to match the picture page size; with 25 pictures, for example,
        // nothing more is fetched.
        if(items.size() >= 30){
            TDesignerAPI.getSearchimages(fragment.keywords, page, new PicPageCallback(this));
        }
    }
}
