/*
 * Holds the new-item counts from the launching intent, uses them in initView to decide which tabs
 * start with a red dot, and hands page switching to an AskFragmentPagerAdapter that fills
 * R.id.ask_container. The counts are read from the intent before anything else in onCreate.
 * initData opens tab 0, and each later tab click is passed to the same adapter.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Bundle;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.view.TTab;
import com.lorvelia.wireless.designroot.view.TabItemClickListener;

/**
 * 我的问答：三个标签页(我的提问 / 我的回答 / 图片提问)，每页一个 AskListFragment；有新回答或新图片提问时标签显示红点。
 */
public class TMyAskActivity extends TBaseActivity implements TabItemClickListener {
    /**
     * Tab positions in the order of the titles in initView; position 1 is never given a dot by
     * this class.
     */
    private static final int ASK = 0;
    private static final int IMG_ASK = 2;

    private TTab mTab;
    private AskFragmentPagerAdapter mFragmentHelper;
    private int newAskNumber;
    private int newImageAskNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing extra reads as 0, which means no red dot for that tab.
        newAskNumber = getIntent().getIntExtra("newAskNumber", 0);
        newImageAskNumber = getIntent().getIntExtra("newImageAskNumber", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myask);
        setTitle("我的问答");
    }

    @Override
    public void initView() {
        String[] titles = {"我的提问", "我的回答", "图片提问"};
        mTab = (TTab) findView(R.id.id_ask_tab);
        mTab.setTitle(titles);
        mTab.setOnItemClickListener(this);
        mTab.setTabDrawPoint(ASK, newAskNumber > 0);
        mTab.setTabDrawPoint(IMG_ASK, newImageAskNumber > 0);
        mFragmentHelper = new AskFragmentPagerAdapter(getSupportFragmentManager(), R.id.ask_container);
    }

    @Override
    public void initData() {
        mFragmentHelper.switchTo(ASK);
    }

    @Override
    public void onItemClick(View clickedView, int position) {
        // The TTab position is passed through unchanged, so it also serves as the page index for
        // switchTo.
        mFragmentHelper.switchTo(position);
        // 打开过的标签不再显示红点
        mTab.setTabDrawPoint(position, false);
    }
}
