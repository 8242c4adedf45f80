/*
 * Holds the views of one collection row. The field initializers run after super(itemView), so
 * findView works on the row that has just been passed in.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class ColViewHolder extends ViewHolder {
    public ImageView avatar = ((ImageView) findView(R.id.avatarImageView));
    public TextView nickText = ((TextView) findView(R.id.nickTextView));
    public TextView nameText = ((TextView) findView(R.id.nameTextView));
    /**
     * Named timeText but bound to id desTextView.
     */
    public TextView timeText = ((TextView) findView(R.id.desTextView));
    final ColListAdapter adapter;

    protected ColViewHolder(ColListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
