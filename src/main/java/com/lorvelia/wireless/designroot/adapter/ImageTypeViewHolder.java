/*
 * Holds the single image view of an ImageTypeAdapter cell, found after super(itemView) has stored
 * the view.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

public class ImageTypeViewHolder extends BaseViewHolder {
    public ImageView imageView = (ImageView) findView(R.id.imageView);
    final ImageTypeAdapter adapter;

    public ImageTypeViewHolder(ImageTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
