/*
 * What the picture detail's questions tab shows when its list is empty: one row with a hint.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

/**
 * Always reports one row, so a list given this adapter shows the hint instead of an empty area;
 * subclasses pass their own text through the protected constructor.
 */
public class AskEmptyAdapter extends BaseAdapter {

    private final Context context;
    private final String hint;

    public AskEmptyAdapter(Context context) {
        this(context, "暂无相关问答");
    }

    protected AskEmptyAdapter(Context context, String hint) {
        this.context = context;
        this.hint = hint;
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
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The single row is disabled, so tapping the hint does nothing.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is returned unchanged, since this adapter has only one kind of row.
        if (convertView == null) {
            TextView hint = new TextView(context);
            hint.setGravity(Gravity.CENTER);
            hint.setText(this.hint);
            hint.setTextColor(context.getResources().getColor(R.color.public_font_gray_normal));
            // 120 dp is converted to pixels by hand, giving 360 px at density 3; the int cast
            // truncates any fraction.
            int height = (int) (120 * context.getResources().getDisplayMetrics().density);
            hint.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
            convertView = hint;
        }
        return convertView;
    }
}
