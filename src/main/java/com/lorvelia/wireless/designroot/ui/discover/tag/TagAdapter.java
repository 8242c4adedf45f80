/*
 * Backs a list of plain strings in which one position is highlighted: getView colours the row
 * matching selected red and every other row grey.
 */
package com.lorvelia.wireless.designroot.ui.discover.tag;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TagAdapter  extends BaseAdapter {
    /**
     * Starts at 0, so the first row shows as selected until setSelected is called; no range check
     * is made, so an out-of-range value highlights nothing.
     */
    private int selected;
    private String[] items;


    public TagAdapter(String[] s){
        items=s;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = ToolUtil.inflate(R.layout.item_tag);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        if (getSelected() == position) {
            title.setTextColor(Color.parseColor("#df3031"));
        } else {
            title.setTextColor(Color.parseColor("#666666"));
        }
        title.setText(items[position]);
        return itemView;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Only stores the index; rows already on screen keep their colour until they are redrawn.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
