/*
 * Shows the given type names one per row in the platform's one-line list layout; a row's position
 * indexes the array.
 */
package com.lorvelia.wireless.designroot.ui.user.compact.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 合同类型筛选列表，每行一个类型名。
 */
public class CompactSelectAdapter extends ArrayAdapter<String> {

    public CompactSelectAdapter(Context context, String[] types) {
        super(context, android.R.layout.simple_list_item_1, types);
    }
}
