/*
 * Holds the single name text of a filter row, found by id once, so FilterAdapter can set its text
 * and selected state on each bind.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class FilterViewHolder extends ViewHolder {
    public TextView nameView;
    final FilterAdapter outer;

    protected FilterViewHolder(FilterAdapter outer, View view) {
        super(view);
        this.outer = outer;
        nameView = (TextView) findView(R.id.filter_name_text);
    }
}
