/*
 * Holds the photo and badge image views of one picture cell, looked up once from the inflated root
 * in the constructor.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

public class PicGridViewHolder extends BaseViewHolder {
    public ImageView photo, badge;

    public PicGridViewHolder(View root) {
        super(root);
        photo = (ImageView) findView(R.id.photo);
        badge = (ImageView) findView(R.id.badge);
    }
}
