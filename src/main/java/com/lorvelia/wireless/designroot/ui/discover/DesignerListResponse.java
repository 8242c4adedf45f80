/*
 * Handles the first page of the designer list. It stores the returned list on the activity, and
 * when the list is non-empty it hides the empty view and installs a new DesignerListAdapter over
 * it. A null or empty result shows the empty view, and an error shows it along with a toast.
 * onFinalizeResponse hides the loading image.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.List;

class DesignerListResponse extends TSimpleResponse<List<TDesigner>> {
    final TDesignerActivity activity;

    DesignerListResponse(TDesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<List<TDesigner>> response) {
        // The list is assigned before the check, so a blank result also resets activity.datas to
        // null or an empty list.
        activity.datas = response.getData();
        if (activity.datas != null && activity.datas.size() != 0 ) {
            activity.empty_view.setVisibility(View.GONE);
            DesignerListAdapter adapter = new DesignerListAdapter(activity, activity.datas);
            activity.listview.setAdapter(adapter);
        } else {
            activity.empty_view.setVisibility(View.VISIBLE);
            activity.listview.setAdapter(null);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        activity.empty_view.setVisibility(View.VISIBLE);
        ToastUtils.show(activity, "访问网络错误");
    }

    @Override
    public void onFinalizeResponse() {
        activity.mLoadingImg.setVisibility(View.INVISIBLE);
    }
}
