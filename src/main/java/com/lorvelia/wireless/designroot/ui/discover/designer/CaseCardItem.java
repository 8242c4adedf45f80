/*
 * Fills a horizontal case card with a cover image and a designer avatar, each given a placeholder
 * before loading. It also sets the case name and a single info line.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class CaseCardItem extends BaseItemView<TDesignerCase> {
    public ImageView coverView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView infoView;

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_discover_designer_case_horizontal_item);
        coverView = (ImageView) view.findViewById(R.id.search_designer_case_horizontal_cover);
        avatarView = (ImageView) view.findViewById(R.id.search_designer_case_horizontal_avatar);
        nameView = (TextView) view.findViewById(R.id.search_designer_case_horizontal_name);
        infoView = (TextView) view.findViewById(R.id.search_designer_case_horizontal_info);
        return view;
    }

    @Override
    public void onDataChanged() {
        TDesignerCase item = getData();
        // Both background and image are set to placeholders so a recycled card starts blank. The
        // loader only runs for non-empty URLs.
        coverView.setBackgroundResource(R.drawable.bg_vr_case_empty);
        avatarView.setBackgroundResource(R.mipmap.blank_head);
        coverView.setImageResource(R.drawable.bg_vr_case_empty);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            imageLoader.displayImage(item.imgUrl, coverView);
        }
        avatarView.setImageResource(R.mipmap.blank_head);
        if (!TextUtils.isEmpty(item.facePic)) {
            imageLoader.displayAvatar(item.facePic, avatarView);
        }
        nameView.setText(item.name);
        // All four parts are always joined, so area "A", style "B", space "C" and 5 pictures give
        // "A/B/C/5图". Empty fields leave adjacent slashes.
        infoView.setText(item.areaName + "/" + item.styleName + "/" + item.spaceName +"/"+item.counts+"图");
    }
}
