/*
 * Gives the contract pager three CompactFragment pages, each created with the signing state found
 * at the same index in STATES.
 */
package com.lorvelia.wireless.designroot.ui.user.compact.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvelia.wireless.designroot.ui.user.compact.CompactFragment;

/**
 * 合同列表的三页：待签署(state 1)、已签署(state 2)、全部合同(state 0)，与TCompactActivity的refresh参数一致。
 */
public class CompactPagerAdapter extends FragmentPagerAdapter {
    /**
     * Index 0 maps to state 1, index 1 to state 2 and index 2 to state 0; getCount follows the
     * array length.
     */
    private static final int[] STATES = {1, 2, 0};

    public CompactPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CompactFragment.newInstance(STATES[position]);
    }

    @Override
    public int getCount() {
        return STATES.length;
    }
}
