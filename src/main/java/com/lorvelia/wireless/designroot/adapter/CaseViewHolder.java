/*
 * Caches one case card's cover image, designer avatar, name and info text, found by id at
 * construction, so CaseAdapter can fill them on each bind and attach the avatar click handler.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

public class CaseViewHolder extends BaseViewHolder {
    public ImageView coverImage;
    public ImageView avatarImage;
    public TextView nameView;
    public TextView infoView;
    final CaseAdapter parent;

    protected CaseViewHolder(CaseAdapter parent, View view) {
        super(view);
        this.parent = parent;
        coverImage = (ImageView) findView(R.id.case_cover_image);
        avatarImage = (ImageView) findView(R.id.avatar_image);
        nameView = (TextView) findView(R.id.name_text);
        infoView = (TextView) findView(R.id.info_text);
    }
}
