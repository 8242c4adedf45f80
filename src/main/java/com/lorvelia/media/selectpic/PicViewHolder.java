/*
 * Holds the picture, overlay and check-box views of one grid cell, looked up by IdRes ids. The
 * constructor sizes the picture and overlay as squares of GridAdapter.itemWidth through
 * setupImage, so that static value must be set before any holder is built.
 */
package com.lorvelia.media.selectpic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.media.IdRes;

class  PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView transImage;
        public ImageView checkBox;

        public PicViewHolder(View view, int position) {
            super(view);
            image = (ImageView)view.findViewById(IdRes.img);
            transImage=(ImageView)view.findViewById(IdRes.trans);
            setupImage(image, position);
            checkBox = (ImageView)view.findViewById(IdRes.checkbox);

        }

        /**
         * 设置图片的尺寸和上边距
         */
        public void setupImage(ImageView image, int position) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GridAdapter.itemWidth, GridAdapter.itemWidth);
            // Positions 0 to 2 get no top margin. Later ones get spacing divided by 1.5 and
            // truncated, so a spacing of 10 gives 6.
            if (position > 2) {
                params.topMargin = (int) (GridAdapter.spacing / 1.5);
            } else {
                params.topMargin = 0;
            }
            image.setLayoutParams(params);
            transImage.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
