/*
 * Holds the title text and wrapper layout of a tutor question row, looked up once from the item
 * view when the holder is built.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class AskViewHolder extends ViewHolder {
    public TextView titleView;
    public RelativeLayout container;

    public AskViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.search_tutors_ask_title);
        container = (RelativeLayout) itemView.findViewById(R.id.search_tutor_horizontal_item_wrapper);
    }
}
