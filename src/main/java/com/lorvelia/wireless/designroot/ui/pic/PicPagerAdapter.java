/*
 * Supplies the two picture tabs, home and public, with their titles and icons. It creates each
 * tab's fragment lazily: the first request for a position builds the fragment and caches it in a
 * map, and later requests return the cached fragment.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.FragmentSwitcher;
import com.lorvelia.wireless.designroot.view.FragmentTabHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片界面加载适配器(家装，工装 )
 * 
 */
public class PicPagerAdapter extends FragmentSwitcher implements
        FragmentTabHelper {

    /**
     * titles decides getCount(). icons must keep the same length and order, because getIcon()
     * indexes it by the same position.
     */
    private String[] titles = new String[] { "家装", "工装" };
    private int[] icons = new int[] { R.drawable.home_down,
            R.drawable.company_down };

    private Map<Integer, Fragment> fragments = new HashMap<>();

    public PicPagerAdapter(FragmentManager fm, int id) {
        super(fm, id);

    }

    @Override
    public <T extends Fragment> T createFragment(int position) {
        // Any position other than 0 or 1 yields null, and that null is also cached. The cast to T
        // is unchecked, so a caller asking for the wrong type fails at its own assignment.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            if (fragment == null) {
                switch (position) {
                case 0:
                    fragment = new HomePicFragment();
                    break;
                case 1:
                    fragment = new PublicPicFragment();
                    break;
                }
                fragments.put(position, fragment);
            }
        }
        return (T) fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getIcon(int position) {
        return icons[position];
    }
}
