/*
 * Keeps the owning DetailPagerItem's indicator dots in step with the pager by showing exactly one
 * dot for the selected page. The scroll callbacks do nothing.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener{
    final DetailPagerItem owner;

    PagerPageChangeListener(DetailPagerItem detailpageritem)
    {
        owner = detailpageritem;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only pages 0 and 1 have a dot, so selecting any later page leaves the dots as they were.
        switch (position) {
            case 0:
                owner.dotFirst.setVisibility(View.VISIBLE);
                owner.dotSecond.setVisibility(View.INVISIBLE);
                break;
            case 1:
                owner.dotFirst.setVisibility(View.INVISIBLE);
                owner.dotSecond.setVisibility(View.VISIBLE);
                break;
        }
    }
}
