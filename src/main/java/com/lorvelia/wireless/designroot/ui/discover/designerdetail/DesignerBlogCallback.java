/*
 * Handles the first page of blog data for DesignerBlogFragment. A non-empty list gets a paging
 * adapter and a click listener that opens each post. A null or empty list gets a HeaderAdapter
 * showing an empty-state label.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolg;
import com.lorvelia.wireless.designroot.ui.discover.tag.HeaderAdapter;

import java.util.List;

class DesignerBlogCallback extends TSimpleResponse<List<TDesignerBolg>> {

    DesignerBlogCallback(DesignerBlogFragment fragment) {
        this.fragment = fragment;
    }

    final DesignerBlogFragment fragment;

    @Override
    public void onResponse(TBaseResult<List<TDesignerBolg>> response) {
        // Null and zero-size data both take the empty-state branch, so an empty first page never
        // creates a paging adapter.
        if (response.getData() != null && response.getData().size() > 0) {
            fragment.listView.setAdapter(new DesignerBlogAdapter(fragment, response.getData()));
            // The listener keeps the whole response so that a click can look up the item's id by
            // position.
            fragment.listView.setOnItemClickListener(new BlogItemClickListener(this, response));
        } else {
            HeaderAdapter headerAdapter = new HeaderAdapter(fragment.fromOwn);
            fragment.listView.setAdapter(headerAdapter);
            // fromOwn picks the wording: one label for the viewer's own profile, another for a
            // different designer.
            if (fragment.fromOwn) {
                headerAdapter.setLabel("您还没有发布博文喔!");
            } else {
                headerAdapter.setLabel("这位设计师还没有博文喔!");
            }
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        HeaderAdapter headerAdapter = new HeaderAdapter(false);
        fragment.listView.setAdapter(headerAdapter);
        headerAdapter.setLabel("访问网络出错");
    }


}
