/*
 * Holds the views of one ask-list row. Java runs the field initializers after super(itemView)
 * returns, so findView is called once the base holder has been given the row view.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class AskListViewHolder extends ViewHolder {
    public ImageView avatar = ((ImageView) findView(R.id.avatarImageView));
    public TextView descText = ((TextView) findView(R.id.descTextView));
    public TextView titleText = ((TextView) findView(R.id.titleTextView));
    /**
     * Set in the constructor body, which runs after the view fields have been looked up.
     */
    final AskListAdapter adapter;

    protected AskListViewHolder(AskListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
