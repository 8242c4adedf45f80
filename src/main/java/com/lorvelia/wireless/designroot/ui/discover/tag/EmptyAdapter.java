/*
 * Adapter with exactly one row, whose view shows a fixed no-results message.
 */
package com.lorvelia.wireless.designroot.ui.discover.tag;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 搜索没有结果时的一行提示
 */
public class EmptyAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // No data backs the row, so getItem returns null and getItemId returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The text is set only when the view is first inflated; a recycled view already
            // carries it.
            convertView = ToolUtil.inflate(R.layout.item_tag);
            ((TextView) convertView.findViewById(R.id.title)).setText("没有找到相关内容");
        }
        return convertView;
    }
}
