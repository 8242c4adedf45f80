/*
 * Caches the views of one collected-case row, including the RelativeLayout container that receives
 * the row click listener. Each lookup is cast, so these ids must name widgets of the declared
 * types in collect_case_item.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

/**
 * 收藏案例 item
 */
public class CollectedCaseViewHolder extends BaseViewHolder {
    public ImageView cover, avatar;
    public TextView nameText, infoText;
    public RelativeLayout container;

    public CollectedCaseViewHolder(View root) {
        super(root);
        cover = (ImageView) findView(R.id.cover);
        avatar = (ImageView) findView(R.id.avatar);
        nameText = (TextView) findView(R.id.name);
        infoText = (TextView) findView(R.id.info);
        container = (RelativeLayout) findView(R.id.container);
    }
}
