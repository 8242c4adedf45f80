/*
 * Supplies the detail screen's tab pages. The count and titles come from the static mTabTitle
 * array, and the pages come from the activity's fragments array at the same index. The fragments
 * array must have at least as many entries as mTabTitle, or getItem throws
 * ArrayIndexOutOfBoundsException.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final TDesignerDetailActivity activity;
    DetailPagerAdapter(TDesignerDetailActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return TDesignerDetailActivity.mTabTitle.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TDesignerDetailActivity.mTabTitle[position];
    }
}
