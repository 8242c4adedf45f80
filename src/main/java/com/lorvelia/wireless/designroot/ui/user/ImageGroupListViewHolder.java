/*
 * Holds the views of one album cell. When created, it fixes the cover and shadow to a square of
 * adapter.itemWidth and attaches the edit and cover listeners. Those listeners find their album
 * through this holder's position at click time.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

class ImageGroupListViewHolder extends BaseViewHolder {
    final ImageGroupListAdapter adapter;
    TextView nameView;
    TextView countView;
    private TextView editView;
    ImageView coverView;
    private ImageView shadowView;

    public ImageGroupListViewHolder(ImageGroupListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.txt_title);
        countView = (TextView) itemView.findViewById(R.id.numProduct);
        editView = (TextView) itemView.findViewById(R.id.txt_edit);
        coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
        shadowView = (ImageView) itemView.findViewById(R.id.iv_shadow);
        // One params object for both views keeps the shadow exactly over the cover; they are
        // RelativeLayout params, so both views must sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adapter.itemWidth, adapter.itemWidth);
        coverView.setLayoutParams(params);
        shadowView.setLayoutParams(params);
        // The listeners are made once per holder and read the position only when tapped, so a
        // recycled holder opens the album it currently shows.
        editView.setOnClickListener(new ImageGroupListEditClickListener(this, adapter));
        coverView.setOnClickListener(new ImageGroupListCoverClickListener(this, adapter));
    }
}
