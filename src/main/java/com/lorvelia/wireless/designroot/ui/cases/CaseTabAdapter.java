/*
 * Supplies the two case tabs, home and work, with titles and icons kept in parallel arrays indexed
 * by tab position. Fragments are created lazily and cached per position, so switching back to a
 * tab reuses the same instance.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.FragmentSwitcher;
import com.lorvelia.wireless.designroot.view.FragmentTabHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 案例Tab Fragment Adapter
 */

public class CaseTabAdapter extends FragmentSwitcher implements FragmentTabHelper {

    //名称
    private String[] titles = {"家装", "工装"};

    //选择图标
    private int[] icons = {R.drawable.home_icon, R.drawable.work_icon};

    //fragments
    private Map<Integer, Fragment> fragments = new HashMap<>();

    public CaseTabAdapter(FragmentManager fm, int containerId) {
        super(fm, containerId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T createFragment(int position) {
        // A cache hit returns the stored fragment, and a miss builds CaseHomeFragment for position
        // 0 or CaseWorkFragment for position 1.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new CaseHomeFragment();
                        break;
                    case 1:
                        fragment = new CaseWorkFragment();
                        break;
                }
                // For any position other than 0 or 1, null is stored and returned, and later calls
                // miss the cache again.
                fragments.put(position, fragment);
            }
        }
        return (T) fragment;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so icons must have at least as many entries, or getIcon
        // goes out of range.
        return titles.length;
    }

    @Override
    public int getIcon(int position) {
        return icons[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
