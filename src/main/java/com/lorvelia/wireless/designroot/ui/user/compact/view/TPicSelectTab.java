/*
 * Builds a row of text tabs at runtime through addTab, keeping each tab's view and title in
 * parallel lists in the order added. Tapping a tab resets every tab to the plain color with its
 * underline hidden, then highlights the tapped one and reports its shown title to the listener.
 * selectTab applies the same highlight by index but does not notify the listener.
 */
package com.lorvelia.wireless.designroot.ui.user.compact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同图片列表分类Tab
 */
public class TPicSelectTab extends LinearLayout {
    //记录所有的View主要用于重置所有的Tab
    private List<View> tabViews;
    //所有的tab标题
    private List<String> tabTitles;
    private OnSelectListener listener;
    /**
     * Kept for inflating tab layouts and resolving colors in resetTabs and the click handlers.
     */
    private Context context;

    public TPicSelectTab(Context context) {
        super(context);
        this.context = context;
        initLists();
    }

    public TPicSelectTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TPicSelectTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLists();
    }

    private void initLists() {
        tabViews = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    private void resetTabs() {
        for (View view : tabViews) {
            TextView txt = (TextView) view.findViewById(R.id.txt_title);
            View line = view.findViewById(R.id.line_tab);
            txt.setTextColor(context.getResources().getColor(R.color.main_color_7));
            line.setVisibility(GONE);
        }
    }

    public void addTab(String title) {
        // Inflated with no parent, so addView gives the tab this layout's default layout
        // parameters.
        View tab = View.inflate(context,R.layout.pic_select_tab,null);
        ((TextView)tab.findViewById(R.id.txt_title)).setText(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabs();
                TextView txt = (TextView) v.findViewById(R.id.txt_title);
                View line = v.findViewById(R.id.line_tab);
                txt.setTextColor(context.getResources().getColor(R.color.main_red_color));
                line.setVisibility(VISIBLE);
                // The listener is optional; the title reported is the tab's displayed text, which
                // is the string passed to addTab.
                if (listener != null) {
                    listener.onSelect(txt.getText().toString());
                }
            }
        });
        addView(tab);
        tabViews.add(tab);
        tabTitles.add(title);
    }

    /**
     * 选择某个tab
     *
     * @param position tab所在位置
     */
    public void selectTab(int position) {
        // Positions past the last tab are ignored and leave the current highlight unchanged.
        if (position < tabViews.size()) {
            resetTabs();
            View view = tabViews.get(position);
            TextView txt = (TextView) view.findViewById(R.id.txt_title);
            View line = view.findViewById(R.id.line_tab);
            txt.setTextColor(context.getResources().getColor(R.color.main_red_color));
            // Unlike a tap, this only changes the look and does not call the listener.
            line.setVisibility(VISIBLE);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        public void onSelect(String title);
    }
}
