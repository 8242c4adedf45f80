/*
 * Supplies the guide screens to a ViewPager. Each position builds a new GuideFragment whose
 * "resId" argument is the drawable at that index, and the page count is the array length.
 */
package com.lorvelia.wireless.designroot.ui.launch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvelia.wireless.designroot.R;

class GuidePagerAdapter extends FragmentPagerAdapter {

    final TGuideActivity activity;

    public GuidePagerAdapter(TGuideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Array order is page order; adding an id adds a page with no other change, because getCount
     * reads the length.
     */
    int[] guideImageResIds = {
            R.drawable.guide_one,
            R.drawable.guide_two,
            R.drawable.guide_three,
            R.drawable.guide_four,
    };

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("resId", guideImageResIds[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return guideImageResIds.length;
    }
}
