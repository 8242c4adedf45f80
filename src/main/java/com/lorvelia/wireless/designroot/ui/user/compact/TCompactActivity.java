/*
 * Shows contract lists in a three-page ViewPager under a custom tab strip, keeping tab and page
 * selection in step both ways. initView must run before initData, because initData uses the pager,
 * adapter and tab strip that initView creates. initData opens the page named by the "type" intent
 * extra, then refreshes a page's fragment each time that page is selected. A result of RESULT_OK
 * under request code 200 brings the user back to page 1 and refreshes it.
 */
package com.lorvelia.wireless.designroot.ui.user.compact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.user.compact.adapter.CompactPagerAdapter;
import com.lorvelia.wireless.designroot.ui.user.compact.adapter.CompactSelectAdapter;
import com.lorvelia.wireless.designroot.ui.user.compact.view.TPicSelectTab;

public class TCompactActivity extends TBaseActivity implements View.OnClickListener {
    private TPicSelectTab mTabLayout;
    private CompactPagerAdapter pagerAdapter;
    private ViewPager mViewPager;
    private ListView mListView;
    private CompactSelectAdapter mCompactSelectAdapter;
    /**
     * Labels for the drop-down list inside mListBg; this class only hands them to the list
     * adapter.
     */
    private String[] mTypeStrings = {"全部合同", "推广合同", "订单合同"};

    /**
     * Backdrop that holds the drop-down list; showSelectList and hideSelectList toggle its
     * visibility.
     */
    private LinearLayout mListBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compact);
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findViewById(R.id.compact_vp);
        pagerAdapter = new CompactPagerAdapter(getSupportFragmentManager());
        mTabLayout = (TPicSelectTab) findViewById(R.id.compact_tabl);
        mTabLayout.addTab("待签署");
        mTabLayout.addTab("已签署");
        mTabLayout.addTab("全部合同");

        mListView = (ListView) findViewById(R.id.compact_select_listview);
        mCompactSelectAdapter = new CompactSelectAdapter(this, mTypeStrings);

        mListView.setAdapter(mCompactSelectAdapter);


        mListBg = (LinearLayout) findViewById(R.id.compact_list_bg);
        mListBg.setOnClickListener(this);
        // The overlay starts hidden, and showSelectList is the only code here that makes it
        // visible.
        hideSelectList();

    }

    @Override
    public void initData() {
        // Falls back to page 0 when the extra is missing.
        int type = getIntent().getIntExtra("type", 0);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(type);
        // A limit of 3 keeps pages alive on both sides of the current one, so swiping does not
        // destroy and rebuild the fragments.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.selectTab(type);
        // This listener is added after setCurrentItem, so the first page shown does not trigger a
        // refresh from here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.selectTab(position);
                // Gets the fragment at this position from the adapter; the cast assumes every page
                // is a CompactFragment.
                CompactFragment compactFragment = (CompactFragment) pagerAdapter.instantiateItem(mViewPager, position);
                // Each page passes its own second argument: page 0 → 1, page 1 → 2, page 2 → 0.
                switch (position) {
                    case 0:
                        compactFragment.refresh(0, 1);
                        break;
                    case 1:
                        compactFragment.refresh(0, 2);
                        break;
                    case 2:
                        compactFragment.refresh(0, 0);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are matched by label, so these strings must match the ones added in initView; an
        // unknown label leaves the page unchanged.
        mTabLayout.setOnSelectListener(new TPicSelectTab.OnSelectListener() {
            @Override
            public void onSelect(String name) {
                if ("待签署".equals(name)) {
                    mViewPager.setCurrentItem(0);
                } else if ("已签署".equals(name)) {
                    mViewPager.setCurrentItem(1);
                } else if ("全部合同".equals(name)) {
                    mViewPager.setCurrentItem(2);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the backdrop outside the list closes it.
            case R.id.compact_list_bg:
                hideSelectList();
                break;
        }
    }

    public void showSelectList() {
        mListBg.setVisibility(View.VISIBLE);
    }

    public void hideSelectList() {
        mListBg.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 200 && resultCode == RESULT_OK){
            // If page 1 was not already current, the page listener also refreshes it, so this path
            // can refresh page 1 twice.
            mViewPager.setCurrentItem(1);
            CompactFragment compactFragment = (CompactFragment) pagerAdapter.instantiateItem(mViewPager, 1);
            compactFragment.refresh(0,2);
        }
    }
}
