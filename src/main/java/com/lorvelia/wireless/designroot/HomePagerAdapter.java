/*
 * Supplies the five main pages to the fragment switcher, along with the icon and title for each
 * tab. Fragments are created on first request and cached by position, so switching tabs reuses the
 * same instance. Positions 0 to 4 must agree across createFragment, iconIds and the title string
 * array.
 */
package com.lorvelia.wireless.designroot;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;
import com.lorvelia.wireless.designroot.ui.user.UserFragment;
import com.lorvelia.wireless.designroot.view.TabTitleProvider;

import java.util.HashMap;
import java.util.Map;

public class HomePagerAdapter extends FragmentSwitcher implements TabTitleProvider {

    /**
     * The order sets the tab order and getCount; it must match the cases in createFragment and the
     * entries of main_home_page_names.
     */
    private int[] iconIds = new int[]{R.drawable.ic_nav_case, R.drawable.ic_nav_photo, R.drawable.ic_nav_ask, R.drawable.ic_nav_find, R.drawable.ic_nav_profile};

    /**
     * Cache keyed by position, so each page's fragment keeps its state across switches.
     */
    private Map<Integer,Fragment> fragments=new HashMap<>();


    public HomePagerAdapter(FragmentManager fragmentManager, int viewId) {
        super(fragmentManager, viewId);
        // The case page at index 0 is the starting tab.
        setCurrentIndex(0);
    }


    @Override
    public <T extends Fragment>T createFragment(int position) {
        // Returns the cached fragment when present; otherwise it builds and stores the fragment
        // for that position.
        Fragment fragment=fragments.get(position);
        if (fragment==null) {
            switch (position) {
                case 0:
                    fragment=new CaseHomeFragment();
                    break;
                case 1:
                    fragment=new PicFilterFragment();
                    break;
                case 2:
                    fragment = new AskListFragment();
                    break;
                case 3:
                    fragment=new DiscoverFragment();
                    break;
                case 4:
                    fragment=new UserFragment();
                    break;
            }
            fragments.put(position, fragment);
        }
        return (T)fragment;
    }

    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public int getPageIconRes(int position) {
        return iconIds[position];
    }

    @Override
    public CharSequence getPageTitle(Context context, int position) {
        // Titles come from a string array indexed by the same position as iconIds.
        return context.getResources().getStringArray(R.array.main_home_page_names)[position];
    }
}
