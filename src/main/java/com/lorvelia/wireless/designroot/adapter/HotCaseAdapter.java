/*
 * Shows TCaseHot entries in a recycler list using HotCaseViewHolder rows from adapter_hot_case.
 * The generic createItemView and onBindItem hooks of BaseRecyclerAdapter delegate to typed
 * helpers, which cast each item to TCaseHot. The first position is always bound but then hidden.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TCaseHot;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class HotCaseAdapter extends BaseRecyclerAdapter {

    private TIImageLoader imageLoader;

    public HotCaseAdapter(List list) {
        super(list);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, int viewType) {
        return createHotHolder(inflater, viewType);
    }

    @Override
    public void onBindItem(BaseViewHolder itemViewHolder, int position, Object item) {
        // The cast holds because createItemView only ever returns HotCaseViewHolder.
        bindHotCase((HotCaseViewHolder) itemViewHolder, position, (TCaseHot) item);
    }

    public HotCaseViewHolder createHotHolder(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.adapter_hot_case, null);
        return new HotCaseViewHolder(view);
    }

    public void bindHotCase(HotCaseViewHolder hotHolder, int position, TCaseHot item) {
        // Reset on every bind so that a holder reused from position 0 becomes visible again.
        hotHolder.container.setVisibility(View.VISIBLE);
        hotHolder.titleView.setText(item.getImgTitle1());
        hotHolder.subtitleView.setText(item.getImgTitle2());
        // The placeholder stays when the URL is empty; otherwise the loader replaces it.
        hotHolder.coverImage.setImageResource(R.drawable.image_default);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            imageLoader.displayImage(item.getImgUrl(), hotHolder.coverImage);
        }
        // Position 0 still gets its data bound, and then its container is set to GONE.
        if (position == 0) {
            //隐藏第一个
            hotHolder.container.setVisibility(View.GONE);
        }
    }


}
