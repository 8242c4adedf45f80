/*
 * When a fragment is selected, TTabLayout selects the tab at that position first. The event then
 * goes on to the layout's fragmentSelectedListener, if one is set.
 */
package com.lorvelia.wireless.designroot.view;

import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;

class TabLayoutFragmentListener implements OnFragmentSelectedListener {
    final TTabLayout tabLayout;

    TabLayoutFragmentListener(TTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onFragmentSelected(int position) {
        tabLayout.selectTab(position);
        if (tabLayout.fragmentSelectedListener != null) {
            tabLayout.fragmentSelectedListener.onFragmentSelected(position);
        }
    }
}
