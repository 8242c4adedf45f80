/*
 * Grid adapter for the image groups collected in TMyCollectActivity, built on BaseRecyclerAdapter,
 * which hands each position's TImageGroup to onBindItem. It computes a square cell width from the
 * screen width, and ImageGroupViewHolder applies that width to its image views. Each row shows the
 * name, the image count and the cover image. The cover is loaded through the activity's
 * imageLoader only when the row's URL changes.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.LayoutInflater;

import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

class ImageGroupAdapter extends  BaseRecyclerAdapter<ImageGroupViewHolder,TImageGroup> {
    final TMyCollectActivity activity;
    int itemWidth;
    private int itemSpacing;

    public ImageGroupAdapter(TMyCollectActivity activity,  List<TImageGroup> data) {
        super( data);
        this.activity = activity;
        // Two columns: the screen width minus 36dp of spacing, halved. For example, a 1080px
        // screen at 3x density gives (1080 - 108) / 2 = 486px per cell.
        itemWidth = (ToolUtil.getScreenWidth(activity.context)
                - TDensityUtils.dp2px(activity.context, 36)) / 2;
        itemSpacing = TDensityUtils.dp2px(activity.context, 12);
    }

    @Override
    public ImageGroupViewHolder createItemView(LayoutInflater inflater, int viewType) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        return  new ImageGroupViewHolder(this, inflater.inflate(R.layout.item_collect_group, null));
    }

    @Override
    public void onBindItem( ImageGroupViewHolder holder, int position, TImageGroup group) {

            holder.titleView.setText(group.getName());
            int count = group.getImgNum();
            // A count of -1 is shown as 0.
            holder.countView.setText((count == -1 ? 0 : count ) + "");

            // The cover URL is kept as a view tag. A recycled view already showing this URL skips
            // the placeholder and the reload, which avoids flicker; a new or different URL shows
            // the placeholder first and then loads.
            if (holder.imageView.getTag(R.id.tag_image) == null
                    || !holder.imageView.getTag(R.id.tag_image).equals(
                    group.getImgUrl())) {
                holder.imageView
                        .setImageResource(R.drawable.item_bg_loading_placeholder);
                activity.imageLoader.displayImage(group.getImgUrl(),
                        holder.imageView, 0);
            }
            // The tag is set after the check, so the next bind of this view compares against this
            // row's URL.
            holder.imageView.setTag(R.id.tag_image, group.getImgUrl());

    }



}
