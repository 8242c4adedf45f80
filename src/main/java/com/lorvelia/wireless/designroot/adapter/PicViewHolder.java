/*
 * Holds the single image view of a picture tile, looked up once in the constructor through the
 * base holder's findView.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class PicViewHolder extends ViewHolder {

    public ImageView image;

    protected PicViewHolder(View itemView) {
        super(itemView);
        image = (ImageView)findView(R.id.user_pic);
    }
}
