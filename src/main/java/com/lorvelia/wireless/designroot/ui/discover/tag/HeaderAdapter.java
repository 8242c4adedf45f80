/*
 * Adapter with exactly one item: a header view inflated once per adapter and returned from every
 * getView call, so text set through setLabel appears in that same view.
 */
package com.lorvelia.wireless.designroot.ui.discover.tag;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class HeaderAdapter extends BaseAdapter {
    /**
     * Inflated during field initialisation, which runs before the constructor body, so the
     * constructor can already look up its children.
     */
    private final View rootView = ToolUtil.inflate(R.layout.item_list_header);
    private TextView label, hint;

    public HeaderAdapter(boolean hintShown) {
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
        label = (TextView) rootView.findViewById(R.id.label);
        hint = (TextView) rootView.findViewById(R.id.hint);
        // Without the hint the container turns transparent and the hint hides; INVISIBLE keeps the
        // hint's space, so the header height does not change.
        if (!hintShown) {
            container.setBackgroundColor(Color.TRANSPARENT);
            hint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getCount() {
        return 1;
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
        return rootView;
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }
}
