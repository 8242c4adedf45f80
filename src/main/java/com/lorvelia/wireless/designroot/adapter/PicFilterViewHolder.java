/*
 * Holds the single text view of a filter row, looked up once in the constructor.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class PicFilterViewHolder extends ViewHolder {
    public TextView nameText;

    protected PicFilterViewHolder(View itemView) {
        super(itemView);
        this.nameText = ((TextView) itemView.findViewById(R.id.filterNameTextView));
    }
}
