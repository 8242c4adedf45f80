/*
 * Adapter over the fragment's historyItems that adds one extra row at the end for deleting all
 * history. A null list yields no rows at all. Every call inflates a fresh view and ignores
 * convertView.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

class SearchHistoryAdapter extends BaseAdapter {

    final SearchHistoryFragment fragment;


    SearchHistoryAdapter(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Example: 3 terms give 4 rows; positions 0 to 2 show names and position 3 is the delete
        // row.
        return fragment.historyItems == null ? 0 : fragment.historyItems.size() + 1;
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
        View view = ToolUtil.inflate(R.layout.item_search_history_main);
        TextView nameView = (TextView) view.findViewById(R.id.text);
        TextView deleteRecord = (TextView) view.findViewById(R.id.deleteHistory);
        // The delete row hides the divider and the v view and shows the delete label; name rows
        // hide that label.
        if (position == fragment.historyItems.size()) {
            view.findViewById(R.id.lineView).setVisibility(View.GONE);
            view.findViewById(R.id.v).setVisibility(View.GONE);
            deleteRecord.setVisibility(View.VISIBLE);
        } else {
            nameView.setText(fragment.historyItems.get(position).getName());
            deleteRecord.setVisibility(View.GONE);
        }
        return view;
    }

}
