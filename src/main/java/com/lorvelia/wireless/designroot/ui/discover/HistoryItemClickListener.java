/*
 * Handles taps on the history list. The position equal to the list size is the delete row the
 * adapter adds: tapping it empties the in-memory list, refreshes the adapter (its count drops to
 * 0) and deletes every record from LitePal. Any other position passes that term to the activity's
 * showSearchFragment.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.AdapterView;

import com.database.dbentity.SearchHistoryBean;

import org.litepal.crud.DataSupport;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchHistoryFragment fragment;


    HistoryItemClickListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == fragment.historyItems.size()) {
            //最后一项为删除操作
            fragment.historyItems = null;
            fragment.adapter.notifyDataSetChanged();
            //删除LitePal中的历史纪录
            DataSupport.deleteAll(SearchHistoryBean.class);
        } else {
            fragment.activity.showSearchFragment(fragment.historyItems.get(position).getName());
        }
    }

}
