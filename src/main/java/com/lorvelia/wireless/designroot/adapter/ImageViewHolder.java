/*
 * Holds the views of one image row for CaseDetailAdapter. They are looked up once by id at
 * construction, so binding code can set the title, cover, more link and bottom divider without
 * repeated searches.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.view.TFixImageView;

public class ImageViewHolder extends ViewHolder {
    public TextView titleView;
    public TFixImageView imageView;
    public View moreView;
    public View dividerView;
    final CaseDetailAdapter parent;

    protected ImageViewHolder(CaseDetailAdapter parent, View view) {
        super(view);
        this.parent = parent;
        titleView = (TextView) findView(R.id.nearby_title_text);
        imageView = (TFixImageView) findView(R.id.nearby_cover_image);
        moreView = findView(R.id.more_text);
        dividerView = findView(R.id.list_padding_bottom);
    }
}
