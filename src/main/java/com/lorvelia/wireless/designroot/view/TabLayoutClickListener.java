/*
 * Clicks on TTabLayout tabs push the tab's child index to the attached ViewPager, switching
 * without animation, or else to tabHost. The index is only pushed when it differs from the current
 * one. With neither attached, a click does nothing.
 */
package com.lorvelia.wireless.designroot.view;

import android.view.View;

class TabLayoutClickListener implements View.OnClickListener {
    final TTabLayout tabLayout;

    TabLayoutClickListener(TTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        final int index = tabLayout.indexOfChild(v);
        if (tabLayout.viewPager != null) {
            if (tabLayout.viewPager.getCurrentItem() != index) {
                tabLayout.viewPager.setCurrentItem(index, false);
            }
        } else if (tabLayout.tabHost != null) {
            if (tabLayout.tabHost.getCurrentIndex() != index) {
                tabLayout.tabHost.setCurrentIndex(index);
            }
        }
    }
}
