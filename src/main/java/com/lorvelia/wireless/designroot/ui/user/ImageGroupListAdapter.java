/*
 * Recycler adapter for the user's album grid. Two columns of square covers, each showing the album
 * name, picture count and cover image. The view holder reads itemWidth to size its views and
 * reaches the fragment through this adapter to wire its taps. bindItem fills a holder from a
 * TImageGroup and loads the cover through the fragment's image loader.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.LayoutInflater;

import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

/**
 * 类描述：图集数据
 */
public class ImageGroupListAdapter extends BaseRecyclerAdapter {
    int itemWidth;
    private int itemMargin;
    final ImageGroupListFragment fragment;

    public ImageGroupListAdapter(ImageGroupListFragment fragment, List data) {
        super(data);
        this.fragment = fragment;
        // Two columns share the screen less 36 dp; e.g. a 1080 px screen at density 3 loses 108
        // px, giving (1080 − 108) / 2 = 486 px per cover.
        itemWidth = (ToolUtil.getScreenWidth(fragment.context)
                - TDensityUtils.dp2px(fragment.context, 36)) / 2;
        itemMargin = TDensityUtils.dp2px(fragment.context, 12);
    }

    public ImageGroupListViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new ImageGroupListViewHolder(this, inflater.inflate(R.layout.dr_item_image_group_2, null));
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, int viewType) {
        return createViewHolder(inflater, viewType);
    }

    @Override
    public void onBindItem(BaseViewHolder baseHolder, int position, Object data) {
        bindItem((ImageGroupListViewHolder) baseHolder, position, (TImageGroup) data);
    }

    public void bindItem(ImageGroupListViewHolder holder, int position, TImageGroup item) {
        holder.nameView.setText(item.getName());
        int imgNum = item.getImgNum();
        // A count of -1 is shown as 0.
        holder.countView.setText("" + (imgNum == -1 ? 0 : imgNum));
        //下面的判断防止目前后的Tag的图片路径不相等，导致加载卡顿
        if (holder.coverView.getTag(R.id.imgid) == null || !holder.coverView.getTag(R.id.imgid).equals(item.getImgUrl())) {
            holder.coverView.setImageResource(R.drawable.default_grey_35);
            fragment.imageLoader.displayImage(item.getImgUrl(), holder.coverView, 0);
        }
        // Storing the URL after the check lets the next bind of this view skip reloading the same
        // cover; a null URL never matches, so it is reloaded on every bind.
        holder.coverView.setTag(R.id.imgid, item.getImgUrl());
    }
}
