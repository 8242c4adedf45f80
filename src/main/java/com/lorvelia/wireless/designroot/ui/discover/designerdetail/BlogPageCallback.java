/*
 * Receives later pages of blog posts and hands them to DesignerBlogAdapter.onPageLoaded, or shows
 * a network-error toast and ends loading on failure.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolg;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.List;

class BlogPageCallback extends TSimpleResponse<List<TDesignerBolg>> {

    final DesignerBlogAdapter adapter;

    BlogPageCallback(DesignerBlogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(TBaseResult<List<TDesignerBolg>> response) {
        // The data goes on without a null check, together with the fixed value 30.
        adapter.onPageLoaded(response.getData(), 30);
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // Unlike DesignerBlogCallback, which defers to its superclass, this only shows a toast.
        ToastUtils.show("访问网络出错");
        adapter.page--;
        adapter.onPageLoaded(null, 30);
    }
}
