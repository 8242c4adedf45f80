/*
 * Caches a hot-case row's container, cover image, title and subtitle, found by id when the holder
 * is built; the container is what HotCaseAdapter hides for the first row.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;

public class HotCaseViewHolder extends BaseViewHolder {
    public View container;
    public ImageView coverImage;
    public TextView titleView;
    public TextView subtitleView;

    public HotCaseViewHolder(View view) {
        super(view);
        container = findView(R.id.item_container);
        coverImage = (ImageView) findView(R.id.cover_image);
        titleView = (TextView) findView(R.id.title_text);
        subtitleView = (TextView) findView(R.id.subtitle_text);
    }
}
