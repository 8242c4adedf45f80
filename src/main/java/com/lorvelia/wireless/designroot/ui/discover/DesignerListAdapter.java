/*
 * Pages the designer list. Each row is a DesignerViewHolder, and further pages are fetched with
 * the activity's shared query map.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;

import java.util.List;

class DesignerListAdapter extends PagedListAdapter<TDesigner> {
    final TDesignerActivity activity;
    /**
     * The page counter is incremented before each request, so the first call to requestPage asks
     * for page 2.
     */
    int page = 1;

    public DesignerListAdapter(TDesignerActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public BaseItemView createHolder() {
        DesignerViewHolder holder = new DesignerViewHolder();
        // The mode is set only when sort position 0 is active; other sort positions keep the
        // holder's default mode.
        if (activity.sortPosition == 0) {
            holder.setMode(activity.sortPosition);
        }
        return holder;
    }

    @Override
    protected void requestPage() {
        page++;
        // This writes into the shared map, so the map keeps the last requested page until
        // something else overwrites that key.
        activity.map.put("page", page + "");
        TDesignerAPI.getDesignerData(activity.map, new DesignerPageResponse(this));
    }
}
