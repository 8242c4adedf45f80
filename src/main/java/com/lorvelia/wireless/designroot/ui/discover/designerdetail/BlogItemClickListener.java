/*
 * Opens a tapped blog post in TWebActivity, building the detail URL from that post's id.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolg;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import java.util.List;

class BlogItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Stored as a raw TBaseResult, so its data is cast back to a list of TDesignerBolg on each
     * click.
     */
    final TBaseResult result;
    final DesignerBlogCallback callback;

    BlogItemClickListener(DesignerBlogCallback callback, TBaseResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url = TApiHost.url("http://www.blog-host.example/mobile/index.php?module=sjs&action=blogDetailH5&id=")
                + ((TDesignerBolg) ((List) result.getData()).get(position)).id;
        // The host activity is reached through the callback's fragment.
        TWebActivity.StartActivity(callback.fragment.getActivity(), url, "博文详情");

    }
}
