/*
 * ViewPager page listener for TTabLayout. It forwards all three page callbacks to the layout's
 * pageChangeListener when one is set. onPageSelected also moves the tab selection, so the tab
 * strip follows page swipes.
 */
package com.lorvelia.wireless.designroot.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabLayoutPageChangeListener implements OnPageChangeListener {
    final TTabLayout tabLayout;

    TabLayoutPageChangeListener(TTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is selected before forwarding, so the external listener already sees the tab
        // strip updated for this page.
        tabLayout.selectTab(position);
        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
