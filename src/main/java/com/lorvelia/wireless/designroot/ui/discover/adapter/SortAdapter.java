/*
 * TagAdapter over a fixed string array in which one entry can be marked selected.
 */
package com.lorvelia.wireless.designroot.ui.discover.adapter;

import com.lorvelia.wireless.designroot.ui.discover.tag.TagAdapter;

/**
 * 排序列表, 选中项高亮
 */
public class SortAdapter extends TagAdapter {
    public SortAdapter(String[] items) {
        super(items);
    }

    /**
     * The notify makes the list redraw, so the new selection shows at once.
     */
    public void setSelectedPosition(int position) {
        setSelected(position);
        notifyDataSetChanged();
    }
}
