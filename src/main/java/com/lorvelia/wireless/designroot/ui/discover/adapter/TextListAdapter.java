/*
 * ChipAdapter over a list of strings in which one entry can be selected.
 */
package com.lorvelia.wireless.designroot.ui.discover.adapter;

import com.lorvelia.wireless.designroot.ui.discover.tag.ChipAdapter;

import java.util.List;

/**
 * 文字格子(城市、省份、空间), 选中项高亮
 */
public class TextListAdapter extends ChipAdapter {
    public TextListAdapter(List<String> list) {
        super(list);
    }

    /**
     * Redraws after setSelected; without the notify, the highlight would stay on the old row until
     * the next refresh.
     */
    public void setSelectedPosition(int position) {
        setSelected(position);
        notifyDataSetChanged();
    }
}
