/*
 * Holds a group row's cover image and name views. The field initializers run after
 * super(itemView), so findView works on the row being wrapped.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class GroupViewHolder extends ViewHolder {
    public ImageView imageView = (ImageView) findView(R.id.groupImageView);
    public TextView nameText = (TextView) findView(R.id.groupNameTextView);
    final GroupAdapter adapter;

    protected GroupViewHolder(GroupAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
