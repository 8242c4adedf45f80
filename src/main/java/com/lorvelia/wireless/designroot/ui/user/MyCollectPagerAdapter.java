/*
 * Supplies the collect screen's two pages: image groups at position 0 and collected cases at
 * position 1. Each page is created on first request and cached by position. The constructor
 * selects index 0 through FragmentSwitcher's setCurrentIndex.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;

import java.util.HashMap;
import java.util.Map;

public class MyCollectPagerAdapter extends FragmentSwitcher {

    private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    public MyCollectPagerAdapter(FragmentManager fm, int containerId) {
        super(fm, containerId);
        setCurrentIndex(0);
    }

    @Override
    public <T extends Fragment> T createFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new ImageGroupListFragment();
                    break;
                case 1:
                    fragment = new CollectedCaseFragment();
                    break;
                default:
                    break;
            }
            // An unmatched position stores null in the cache.
            fragments.put(position, fragment);
        }
        return (T) fragment;
    }

    @Override
    public int getCount() {
        // Counts cached entries rather than known pages. It is 0 before any createFragment call
        // and grows as pages are requested, e.g. 1 after only page 0.
        return fragments.size();
    }

}
