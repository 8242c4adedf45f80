/*
 * Pages further blog posts into the list. The first page comes in through the constructor, each
 * row is drawn by a BlogItem, and requestPage fetches the next page with BlogPageCallback as the
 * receiver.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolg;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.ui.discover.PagedListAdapter;
import com.lorvelia.wireless.designroot.ui.discover.designer.BlogItem;

import java.util.List;

class DesignerBlogAdapter extends PagedListAdapter<TDesignerBolg> {

    final DesignerBlogFragment fragment;
    /**
     * Number of the last page requested. It starts at 1 because the fragment already fetched page
     * 1.
     */
    int page = 1;

    public DesignerBlogAdapter(DesignerBlogFragment fragment, List<TDesignerBolg> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    public BaseItemView createHolder() {
        return new BlogItem();
    }

    @Override
    protected void requestPage() {
        // Incrementing before the request makes the first call ask for page 2, the next for page
        // 3, and so on. A failed request is rolled back by BlogPageCallback.
        page += 1;
        TDesignerAPI.getDesignerBlogData(fragment.designerUid, page + "", new BlogPageCallback(this));
    }

}
