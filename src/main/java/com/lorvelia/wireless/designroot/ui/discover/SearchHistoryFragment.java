/*
 * Shows up to five of the most recent search terms from LitePal in a plain ListView; the adapter
 * adds a trailing delete row. historyItems, adapter and activity are package fields:
 * SearchHistoryAdapter reads the list through them, and HistoryItemClickListener uses them to
 * clear history or start a search. The host activity must be a SearchHost because of the cast.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.database.dbentity.SearchHistoryBean;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史记录列表
 */
public class SearchHistoryFragment extends Fragment {

    SearchHistoryAdapter adapter;
    List<SearchHistoryBean> historyItems;
    SearchHost activity;
    private List<SearchHistoryBean> recentItems;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = (SearchHost) getActivity();
        ListView listView = new ListView(ToolUtil.getContext());
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setBackgroundColor(Color.WHITE);
        //从LitePal数据库读取搜索历史
        historyItems = DataSupport.findAll(SearchHistoryBean.class);
        //让最后搜搜的排在最前面
        Collections.reverse(historyItems);
        // Example: 8 stored terms, reversed, keep the first 5 (the last 5 stored); the copy is a
        // new list, so the database is not touched.
        if (historyItems.size() > 5) {
            recentItems = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                recentItems.add(historyItems.get(i));
            }
            historyItems = recentItems;
        }
        adapter = new SearchHistoryAdapter(this);
        // The adapter is attached only when history exists, so empty history shows no lone delete
        // row.
        if (historyItems.size() > 0) {
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        return listView;
    }
}
