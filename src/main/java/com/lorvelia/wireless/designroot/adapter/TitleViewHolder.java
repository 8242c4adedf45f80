/*
 * Holds a section-title row for CaseDetailAdapter: the title text and the two divider lines above
 * and below it, found by id once when the holder is built.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class TitleViewHolder extends ViewHolder {
    public TextView titleView;
    public View topLine;
    public View bottomLine;
    final CaseDetailAdapter parent;

    protected TitleViewHolder(CaseDetailAdapter parent, View view) {
        super(view);
        this.parent = parent;
        titleView = (TextView) findView(R.id.section_title_text);
        topLine = findView(R.id.line_1);
        bottomLine = findView(R.id.line_2);
    }
}
