/*
 * View holder for one image group cell. It finds the title, count, config control, cover image and
 * check overlay, and sizes the cover and the overlay to the adapter's square itemWidth. It then
 * wires the config control to edit the group and the cover to open it. Both listeners look up the
 * group by the holder's position when clicked, not when bound.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

class ImageGroupViewHolder extends BaseViewHolder {
    final ImageGroupAdapter adapter;
    TextView titleView;
    TextView countView;
    private TextView deleteView;
    ImageView imageView;
    private ImageView checkView;


    public ImageGroupViewHolder(ImageGroupAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.item_group_title);
        countView = (TextView) itemView.findViewById(R.id.item_group_num);
        deleteView = (TextView) itemView
                .findViewById(R.id.item_group_config);
        imageView = (ImageView) itemView.findViewById(R.id.col_group_image);
        checkView = (ImageView) itemView
                .findViewById(R.id.group_check);
        // One LayoutParams object is shared by both views, making each an itemWidth by itemWidth
        // square. These params take effect only if the views sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                adapter.itemWidth, adapter.itemWidth);
        imageView.setLayoutParams(params2);
        checkView.setLayoutParams(params2);
        // Listeners are attached once per holder and find the row at click time, so recycling the
        // holder to another position needs no rewiring.
        deleteView
                .setOnClickListener(new EditImageGroupClickListener(this, adapter));
        imageView
                .setOnClickListener(new SingleImageGroupClickListener(this,adapter));

    }
}
