/*
 * Supplies the two pages of a focus/fans switcher. Both pages are FriendListFragment instances
 * that differ only in the list kind string passed in. A fragment is built on first request and
 * cached by position, so requesting the same position again returns the same instance.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;

import java.util.HashMap;
import java.util.Map;

public class FocusFansPagerAdapter extends FragmentSwitcher {

    /**
     * Cache of created fragments keyed by page position; it lives as long as the adapter.
     */
    private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    public FocusFansPagerAdapter(FragmentManager fm, int containerId) {
        super(fm, containerId);
    }

    @Override
    public <T extends Fragment> T createFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    if (fragment == null)
                        fragment = new FriendListFragment("focus");
                    break;
                case 1:
                    if (fragment == null)
                        fragment = new FriendListFragment("fans");
                    break;
            }
            // The result is stored even when the position matched no case, so an out-of-range
            // position caches and returns null.
            fragments.put(position, fragment);
        }
        return (T) fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two positions that createFragment builds.
        return 2;
    }

}
